/*
 * Loads chapter headers on one worker thread fed by a priority queue. submit registers each task
 * in tasksByHead by headPath so a header is queued once, and a repeat submit can only raise the
 * waiting task to a fee type. The worker parses a local file's header, reuses a cached one, or
 * starts a HeadManager download and waits on waitLock. It removes each task from tasksByHead when
 * done, and stop() wakes it on both the lock and the queue.
 */
package ph;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import qh.HeadTask;
import qh.PageEvent;

public class CartoonLoadQueue
{

    /**
     * Static, so one lock is shared by every queue instance; the worker resets it before each task
     * and waits on it while a header downloads, and stop() notifies it.
     */
    public static final qh.PageTask.Locker waitLock = new qh.PageTask.Locker();

    /**
     * A queued header load; pageId, feeType and headPath are fields inherited from
     * CartoonHeader.Info.
     */
    public static class LoadTask extends CartoonHeader.Info implements Comparable<LoadTask>
    {
        public long timestamp;
        public String path;
        public String bookId;
        public String chapterPath;
        public int chapterId;

        public LoadTask(String bookId, int chapterId, int pageId, String path, int feeType, String headPath)
        {
            super(bookId, chapterId, pageId, path, feeType, headPath);
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.pageId = pageId;
            this.path = path;
            // An empty bookId gives an empty chapterPath; otherwise bookId must parse as an int or
            // the constructor throws NumberFormatException.
            this.chapterPath = pm.StringUtil.isNullWord(bookId) ? "" : PATH.getChapterPath(
                    Integer.parseInt(bookId), chapterId);
            this.feeType = feeType;
            this.headPath = headPath;
            stampTime();
        }

        public final void stampTime()
        {
            timestamp = System.currentTimeMillis();
        }

        @Override
        public int compareTo(LoadTask another)
        {
            int out = 0;
            boolean mineFee = CartoonBookHelper.isFeeType(feeType);
            boolean otherFee = CartoonBookHelper.isFeeType(another.feeType);
            if (mineFee != otherFee)
            {
                out = otherFee ? 1 : -1;
            } else
            {
                out = another.timestamp > timestamp ? 1 : (another.timestamp < timestamp ? -1 : 0);
            }
            return out;
        }
    }

    public class HeadWorkThread extends Thread
    {

        public HeadWorkThread()
        {
            super("---Cartoon HeadWork Thread");
        }

        public final void loadHeader(LoadTask task)
        {
            ChapterPageInfo info = CartoonBookHelper.parseBookInfo(cartcore.getEpubHeader(task.path));
            PageEvent result = new PageEvent(task.feeType, task, info);
            APP.sendMessage(MSG.MSG_READ_CARTOON_RECEIVE_HEADER, result);
        }

        @Override
        public void run()
        {
            LoadTask task = null;
            try
            {
                while (!isStopped())
                {
                    try
                    {
                        // Blocks until a task arrives; stop() submits an empty sentinel so this
                        // returns even with nothing queued.
                        task = queue.take();
                        try
                        {
                            waitLock.reset();
                            if (task == null)
                                continue;

                            boolean canRead = false;
                            // Matches the sentinel from stop() (empty bookId, chapter 0): nothing
                            // is loaded and the loop goes round to test isStopped().
                            if (pm.StringUtil.isNullWord(task.bookId) && task.chapterId == 0)
                                canRead = true;
                            else
                            {
                                String localPath = PATH.getZyhPath(task.bookId, String.valueOf(task.chapterId));
                                // A local file is parsed right away through cartcore and its
                                // header posted with MSG_READ_CARTOON_RECEIVE_HEADER.
                                if (FILE.isExist(task.path))
                                {
                                    loadHeader(task);
                                    canRead = true;
                                } else
                                {
                                    String url = URL.orderTmpInfo + task.bookId + "&cp=" + task.chapterId + "&rt="
                                            + 3;
                                    url = URL.appendURLParam(url);
                                    HeadTask node = new HeadTask(url, task);

                                    ChapterPageInfo info = qh.HeadManager.getInstance().getHeader(task.headPath);
                                    if (info != null)
                                    {
                                        qh.HeadManager.getInstance().postResult(task.feeType, task, info);
                                        canRead = true;
                                    } else
                                    {
                                        boolean loading;

                                        node.setLocker(waitLock);
                                        qh.HeadManager.getInstance().addTask(node);

                                        loading = qh.HeadManager.getInstance().startTask(task.headPath);

                                        // The wait is skipped once waitLock.done is set or the
                                        // header is no longer loading.
                                        synchronized (waitLock)
                                        {
                                            // block until the header download notifies the lock
                                            if (!waitLock.done && loading)
                                                waitLock.wait();
                                        }

                                        // stop() notifies waitLock, so a worker woken by it leaves
                                        // here, dropping its task from tasksByHead.
                                        if (isStopped())
                                        {
                                            removeTask(task.headPath);
                                            return;
                                        }
                                    }
                                }
                            }

                            if (isStopped())
                            {
                                removeTask(task.headPath);
                                return;
                            }

                            if (canRead)
                            {
                                continue;
                            }
                        } finally
                        {
                            // Removing the headPath after each task, loaded or not, lets the same
                            // header be submitted again later.
                            if (task != null)
                                removeTask(task.headPath);
                        }

                    } catch (InterruptedException e)
                    {
                        // An interrupt only ends the loop once the queue is stopped; otherwise the
                        // worker goes back to take().
                        if (isStopped())
                            break;
                    }
                }
            } finally
            {
                if (task != null)
                    removeTask(task.headPath);

            }
        }
    }

    public boolean stopped;

    /**
     * Every registered task, queued or in progress, keyed by headPath; guarded by synchronizing on
     * the map itself so the check and put in submit happen as one step.
     */
    public final ConcurrentHashMap<String, LoadTask> tasksByHead = new ConcurrentHashMap<String, LoadTask>();

    public final void removeTask(String headPath)
    {
        synchronized (tasksByHead)
        {
            tasksByHead.remove(headPath);
        }
    }

    public final HeadWorkThread headWorker;
    public final PriorityBlockingQueue<LoadTask> queue;

    public CartoonLoadQueue()
    {
        queue = new PriorityBlockingQueue<LoadTask>();
        headWorker = new HeadWorkThread();
        headWorker.start();
    }

    public final void clearTasks()
    {
        synchronized (tasksByHead)
        {
            tasksByHead.clear();
        }
    }

    public void addTask(String path, String headPath, String bookId, int chapterId, int pageId, int feeType)
    {
        String localPath = path;

        LoadTask task = new LoadTask(bookId, chapterId, pageId, localPath, feeType, headPath);
        submit(task);
    }

    public final boolean registerTask(LoadTask tasker)
    {
        boolean added = false;
        synchronized (tasksByHead)
        {
            if (!tasksByHead.containsKey(tasker.headPath))
            {
                LOG.I("LOG", "PaintId:" + tasker.chapterId + " Path:" + tasker.headPath);
                tasksByHead.put(tasker.headPath, tasker);
                added = true;
            }
        }
        return added;
    }

    /**
     * Order matters: the flag is set first so the woken worker sees it, notifyAll frees a worker
     * waiting on a header, and the sentinel task frees one blocked in take().
     */
    public void stop()
    {
        stopped = true;
        try
        {
            synchronized (waitLock)
            {
                waitLock.notifyAll();
            }
        } catch (Exception e)
        {
        }
        submit(new LoadTask("", 0, 0, "", -1, ""));

        clearTasks();
    }

    private boolean isStopped()
    {
        return stopped;
    }

    /**
     * Holds the map lock throughout, so registering and queueing cannot interleave with another
     * submit. Example: head H waits with a non-fee type and H is submitted with a fee type; the
     * old task is removed, given the new type and a fresh timestamp, and re-added, since the queue
     * does not reorder an element whose fields change. If remove returns false the worker already
     * took it, so it is not put back.
     */
    public final void submit(LoadTask task)
    {
        synchronized (tasksByHead)
        {
            if (tasksByHead.containsKey(task.headPath))
            {
                LoadTask existTask = tasksByHead.get(task.headPath);
                if (task.feeType != existTask.feeType)
                {
                    if (CartoonBookHelper.isFeeType(task.feeType))
                    {
                        boolean queued = queue.remove(existTask);
                        existTask.feeType = task.feeType;
                        existTask.stampTime();
                        if (queued)
                            queue.add(existTask);
                    }
                }
                return;
            } else
            {
                if (!registerTask(task))
                    return;
            }

            queue.add(task);
        }
    }

}
