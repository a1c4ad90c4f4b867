/*
 * Keeps one process-wide registry of chapter head downloads, keyed by head path, and caches the
 * parsed heads. A caller adds a HeadTask with addTask, which installs the manager's listener, then
 * starts it with startTask. The result comes back through handleEvent, which reports it as an app
 * event and drops the task from tasks. getHeader fills headers lazily from the decoded file. Most
 * access to the two maps happens inside synchronized blocks on the map itself, so check-then-act
 * steps stay atomic.
 */
package qh;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ph.CartoonBookHelper;
import pm.StringUtil;

public class HeadManager {
    public static volatile HeadManager instance;
    /**
     * Installed on each task added through addTask; it routes every result into handleEvent.
     */
    public PageListener listener;
    public final ConcurrentHashMap<String, HeadTask> tasks;
    public final ConcurrentHashMap<String, ph.ChapterPageInfo> headers;
    /**
     * Maps a cartoon ID to the paintId last stored by recordPage; hasRoom reads it.
     */
    public LinkedHashMap<String, Integer> cacheCounts;

    public HeadManager() {
        this.listener = (code, info) -> handleEvent(code, info);
        this.tasks = new ConcurrentHashMap();
        this.headers = new ConcurrentHashMap();
        this.cacheCounts = new LinkedHashMap();
    }

    public static void dispatchMainEvent(PageEvent event) {
        APP.sendEvent(910018, event);
    }

    /**
     * On success the head is read again through getHeader, so the event can carry a null info when
     * the file fails to parse. Cancel and failure are reported only for fee types, and with no
     * head info. Cancel events are posted to the main looper, while failures are sent from the
     * calling thread. Whatever the status, the task is then removed from tasks.
     */
    private void handleEvent(int status, ph.CartoonHeader.Info header) {
        switch (status) {
            case PageListener.STATUS_CANCELLED:
                if (CartoonBookHelper.isFeeType(header.feeType)) {
                    PageEvent event = new PageEvent(header.feeType, header, null);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        dispatchMainEvent(event);
                    });
                }
                break;
            case PageListener.STATUS_SUCCESS:
                ph.ChapterPageInfo info = getHeader(header.headPath);
                postResult(header.feeType, header, info);
                break;
            case PageListener.STATUS_FAILED:
                if (CartoonBookHelper.isFeeType(header.feeType)) {
                    APP.sendEvent(910018, new PageEvent(header.feeType, header, null));
                }
                break;
        }
        removeKey(header.headPath);
    }

    public static HeadManager getInstance() {
        if (instance == null) {
            synchronized (HeadManager.class) {
                if (instance != null) {
                    return instance;
                }
                instance = new HeadManager();
            }
        }
        return instance;
    }

    /**
     * Example: with a cache maximum of 5 and 10 recorded for the cartoon, paintId 14 gives 15 >
     * 14, so the result is true; paintId 15 gives false. A cartoon with no record, or with a
     * recorded 0, always has room.
     */
    public boolean hasRoom(String cartoonId, int paintId) {
        boolean result = false;
        int count;
        if (this.cacheCounts.containsKey(cartoonId)) {
            count = this.cacheCounts.get(cartoonId);
        } else {
            count = 0;
        }

        int cacheMax = bi.ChapterCacheManager.getInstance().getCacheMaxNum();
        if (cacheMax + count > paintId || count == 0) {
            result = true;
        }
        return result;
    }

    /**
     * Picks the first task with the same cartoon and chapter, sets its URL and runs handleResult,
     * which downloads when latest is true and reports failure otherwise. Unlike replaceTask, the
     * task stays registered. Returns its head path, or null when no task matches.
     */
    public String updateTask(String downUrl, String cartoonId, int paintId, boolean latest) {
        synchronized (this.tasks) {
            for (Map.Entry<String, HeadTask> entry : tasks.entrySet()) {
                HeadTask task = entry.getValue();
                if (task.header.cartoonId.equals(cartoonId) && task.header.paintId == paintId) {
                    task.setUrl(downUrl);
                    task.handleResult(latest);
                    return task.header.headPath;
                }
            }
        }
        return null;
    }

    public void postResult(int payType, ph.CartoonHeader.Info header, ph.ChapterPageInfo info) {
        APP.sendEvent(910017, new PageEvent(payType, header, info));
    }

    /**
     * The lock on headers keeps two threads from parsing the same path at once. If decoding throws
     * or the parse is null, the head file is deleted and null is returned. Once the file is gone,
     * later calls return null without parsing.
     */
    public ph.ChapterPageInfo getHeader(String path) {
        if (StringUtil.isNullWord(path)) return null;

        synchronized (headers) {
            ph.ChapterPageInfo info = headers.get(path);
            if (info == null && FILE.isExist(path)) {
                try {
                    info = CartoonBookHelper.parseBookInfo(cartcore.decodeHeader(path));
                    if (info == null) throw new NullPointerException();
                    this.headers.put(path, info);
                } catch (Exception e) {
                    FILE.delete(path);
                    LOG.I("CartoonHeadManager", "onParserCartoonHead()-->parse error");
                }
            }
            return info;
        }
    }

    public void recordPage(String target) {
        synchronized (tasks) {
            HeadTask task = tasks.get(target);
            if (task != null) {
                cacheCounts.put(task.header.cartoonId, task.header.paintId);
            }
        }
    }

    /**
     * Unlike updateTask, takes the task out of tasks before handing it the new URL, so the manager
     * no longer tracks it.
     */
    public void replaceTask(String downUrl, String target, boolean latest) {
        synchronized (tasks) {
            HeadTask task = tasks.remove(target);
            if (task != null) {
                task.setUrl(downUrl);
                task.handleResult(latest);
            }
        }
    }

    /**
     * Memory-only lookup that never reads or parses the file.
     */
    public ph.ChapterPageInfo getCachedHeader(String path) {
        if (StringUtil.isNullWord(path)) return null;

        synchronized (headers) {
            return headers.get(path);
        }
    }

    public void cancelTask(String target) {
        synchronized (tasks) {
            HeadTask task = tasks.remove(target);
            if (task != null) task.cancel();
        }
    }

    /**
     * Drops a page's cached head: the parsed entry and the head file.
     */
    public void delete(String path) {
        synchronized (headers) {
            headers.remove(path);
        }
        FILE.delete(path);
    }

    public void clearHeaders() {
        synchronized (headers) {
            headers.clear();
        }
    }

    /**
     * A task whose head path is already registered is ignored, so the existing task keeps its
     * place and its listener.
     */
    public void addTask(HeadTask headTask) {
        String headPath = headTask.getHeadPath();
        synchronized (tasks) {
            if (!tasks.containsKey(headPath)) {
                LOG.I("LOG", " AddHead:" + headTask.header.paintId);
                headTask.setListener(listener);
                tasks.put(headPath, headTask);
            }
        }
    }

    public final void removeKey(String headPath) {
        synchronized (tasks) {
            tasks.remove(headPath);
        }
    }

    /**
     * Each cancel reports STATUS_CANCELLED to the task's listener. For tasks still using the
     * manager's listener, this removes them from tasks during the loop, which a ConcurrentHashMap
     * iterator tolerates.
     */
    public void cancelAll() {
        synchronized (tasks) {
            Iterator<Map.Entry<String, HeadTask>> it = tasks.entrySet().iterator();

            while (it.hasNext()) {
                it.next().getValue().cancel();
            }
        }

        synchronized (tasks) {
            headers.clear();
        }
    }

    /**
     * Runs openOrDownload on the calling thread while the tasks lock is held. Returns false when
     * nothing is registered under the path.
     */
    public boolean startTask(String headPath) {
        synchronized (tasks) {
            if (tasks.containsKey(headPath)) {
                HeadTask headTask = tasks.get(headPath);
                if (headTask != null) {
                    headTask.openOrDownload();
                    LOG.I("LOG", " StartHead:" + headTask.header.paintId);
                    return true;
                }
            }
        }
        return false;
    }
}
