/*
 * Runs a background thread that trims the cartoon cache directory whenever it is asked to. Callers
 * enqueue CacheTask items, and run() takes them from a priority queue. Each task that is not a
 * quit task triggers trimCache, which keeps the 2000 most recently modified entries and deletes
 * the rest. requestStop sets cancelled and enqueues a quit task, so the blocking take() wakes up
 * and the loop returns.
 */
package ph;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 磁盘缓存管理
 */
public class CartoonDiskCacheThread extends Thread {

    public final PriorityBlockingQueue<CacheTask> queue = new PriorityBlockingQueue<CacheTask>();
    public boolean cancelled;

    public CartoonDiskCacheThread() {
        super("---Cartoon DiskCache Thread---");
    }

    /**
     * Adds a {@link CacheTask} to the dispatching queue.
     */
    public void enqueue(CacheTask action) {
        queue.add(action);
    }

    public void requestStop() {
        cancelled = true;
        CacheTask quit = new CacheTask();
        quit.quit = true;
        enqueue(quit);
    }

    @Override
    public void run() {
        while (true) {
            try {
                CacheTask request = queue.take();
                if (request == null) {
                    continue;
                }
                if (request.quit) {
                    //quit thread
                    return;
                }
                trimCache();
            } catch (InterruptedException e) {
                if (cancelled)
                    return;
            }
        }
    }

    /**
     * trim the cache(when the number is over 2000, keep the newest 2000 files)
     */
    public final void trimCache() {
        try {
            File cacheRoot = new File(PATH.getCartoonCacheDir());
            if (!cacheRoot.exists() || !cacheRoot.isDirectory()) {
                return;
            }
            File[] list = cacheRoot.listFiles();
            // At most 2000 entries means nothing to trim. For example, with 2005 entries the five
            // oldest are deleted.
            if (list == null || list.length <= 2000) {
                return;
            }
            List<File> files = Arrays.asList(list);
            // The comparator sorts newest first, so every index from 2000 upward holds an older
            // entry that can be removed.
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    long l = lhs.lastModified();
                    long r = rhs.lastModified();
                    return (l > r) ? -1 : ((l < r) ? 1 : 0);
                }
            });

            int size = files.size();
            for (int index = 2000; index < size; index++) {
                FILE.deleteFileSafe(files.get(index));
            }

        } catch (Exception e) {

        }

    }

    public static class CacheTask implements Comparable<CacheTask> {
        public long timestamp;
        public boolean quit;

        public CacheTask() {
            timestamp = System.currentTimeMillis();
        }

        @Override
        public int compareTo(CacheTask another) {
            // Newer timestamps compare as smaller, so the queue hands them out first. With task A
            // at 100 and a quit task at 200, A.compareTo(quit) returns 1, so the quit task is
            // taken before A.
            return another.timestamp > this.timestamp ? 1 : (another.timestamp < this.timestamp ? -1 : 0);
        }
    }
}
