/*
 * Keeps DownloadTasks keyed by path and allows one download at a time. init must create the map
 * first, because most methods read tasks without a null check. Queries and changes act on
 * DownloadInfo.status (1 downloading, 2 paused or failed, 3 waiting, 4 finished). updateStatus
 * toggles one task, and startNext starts the first waiting task while countDownloading is below
 * getMaxConcurrent. Most methods synchronize on the manager, and the map is a ConcurrentHashMap.
 */
package zh;

import com.torbedor.iReader.tools.LOG;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import charge.DownloadRegistry;

public class TaskManager {
    /**
     * Set to true for the length of pauseAll; startNext does nothing while it is true.
     */
    public boolean pausingAll;
    public Map<String, DownloadTask> tasks;

    /**
     * The concurrency limit checked by updateStatus and startNext; a subclass can override it.
     */
    public int getMaxConcurrent() {
        return 1;
    }

    /** Kind of the tasks kept here; subclasses name theirs. */
    public int getType() {
        return 0;
    }

    /**
     * Returns null before init has run.
     */
    public synchronized DownloadTask getTask(String filePathName) {
        return this.tasks == null ? null : this.tasks.get(filePathName);
    }

    /**
     * Takes any key, whereas putTask always keys by info.path.
     */
    public synchronized void addTask(String key, DownloadTask task) {
        this.tasks.put(key, task);
    }

    public void addTask(DownloadTask task) {
        putTask(task);
    }

    public void cancelTask(String filePathName) {
        stopTask(filePathName);
    }

    public int getMaxRunningCount() {
        return getMaxConcurrent();
    }

    public int getRunningCount() {
        return countDownloading();
    }

    /**
     * Cancelling in DownloadRegistry and removing from the map happen under the lock, and markIdle
     * then runs on the removed task outside it. A path that is not in the map only reaches
     * DownloadRegistry.
     */
    public void stopTask(String filePathName) {
        DownloadTask removedTask;
        synchronized (this) {
            DownloadRegistry.getInstance().cancelAndRemove(filePathName);
            removedTask = this.tasks.get(filePathName);
            this.tasks.remove(filePathName);
        }
        if (removedTask != null) {
            removedTask.markIdle();
        }
    }

    public synchronized void clearTasks() {
        this.tasks.clear();
    }

    public synchronized void removeTask(String filePathName) {
        if (this.tasks != null) {
            this.tasks.remove(filePathName);
        }
    }

    public synchronized void touchTask(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            downloadTask.notifyChange();
        }
    }

    /**
     * A null or empty url leaves the old url in place, but notifyChange still runs.
     */
    public synchronized void updateUrl(String filePathName, String url) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            if (url != null && !url.equals("")) {
                downloadTask.setUrl(url);
            }
            downloadTask.notifyChange();
        }
    }

    public synchronized boolean hasTask(String filePathName) {
        return this.tasks != null && this.tasks.get(filePathName) != null;
    }

    public synchronized boolean isWaiting(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            return downloadTask.info.status == 3;
        }
        return false;
    }

    public synchronized void resumeTask(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            downloadTask.resume();
        }
    }

    public synchronized void setTaskUrl(String filePathName, String url) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            downloadTask.setUrl(url);
        }
    }

    public synchronized boolean isDownloading(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            return downloadTask.info.status == 1;
        }
        return false;
    }

    /**
     * Tasks already at status 2 or 4 are left alone. Every other task gets status 2 and progress
     * 0, but its Call is not cancelled.
     */
    public synchronized void pauseAll() {
        this.pausingAll = true;
        if (this.tasks != null) {
            for (String key : this.tasks.keySet()) {
                DownloadTask downloadTask = this.tasks.get(key);
                if (downloadTask != null && downloadTask.info.status != 2 && downloadTask.info.status != 4) {
                    downloadTask.markPaused();
                }
            }
        }
        this.pausingAll = false;
    }

    /**
     * Counts tasks at status 1. updateStatus and startNext call it while they already hold this
     * monitor, which Java allows because monitors are reentrant.
     */
    public synchronized int countDownloading() {
        int count;
        count = 0;
        for (String key : this.tasks.keySet()) {
            DownloadInfo downloadInfo = this.tasks.get(key).info;
            if (downloadInfo != null && downloadInfo.status == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Also true for paused tasks, since markPaused and markError both set status 2.
     */
    public synchronized boolean isError(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            return downloadTask.info.status == 2;
        }
        return false;
    }

    public synchronized DownloadInfo findInfo(String filePathName) {
        DownloadTask downloadTask;
        downloadTask = this.tasks.get(filePathName);
        return downloadTask != null ? downloadTask.info : null;
    }

    /**
     * Not synchronized, so the read relies on ConcurrentHashMap alone.
     */
    public DownloadInfo getInfo(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        return downloadTask != null ? downloadTask.info : null;
    }

    /**
     * Sets every task to status 0 before emptying the map.
     */
    public synchronized void resetAll() {
        for (String key : this.tasks.keySet()) {
            DownloadTask downloadTask = this.tasks.get(key);
            if (downloadTask != null) {
                downloadTask.markIdle();
            }
        }
        this.tasks.clear();
    }

    /**
     * Keyed by path (the destination), not by filePath.
     */
    public synchronized void putTask(DownloadTask task) {
        this.tasks.put(task.info.path, task);
    }

    public synchronized int size() {
        return this.tasks.size();
    }

    /**
     * Creates the map only once, so calling init again keeps the existing tasks.
     */
    public void init() {
        if (this.tasks == null) {
            this.tasks = new ConcurrentHashMap<>();
            this.pausingAll = false;
        }
    }

    /**
     * Counts downloading or waiting tasks whose "resourceId" extra is an Integer equal to
     * resourceId. For example, extras of 7, 7 and 9 with statuses 1, 3 and 1 give 2 for resourceId
     * 7.
     */
    public synchronized int countByResourceId(int resourceId) {
        Map<String, DownloadTask> map = this.tasks;
        int count = 0;
        if (map == null) {
            return 0;
        }
        for (String key : map.keySet()) {
            DownloadTask downloadTask = this.tasks.get(key);
            if (downloadTask != null) {
                Object extra = downloadTask.getExtra("resourceId");
                if ((extra instanceof Integer) && downloadTask.info != null) {
                    int status = downloadTask.info.status;
                    if ((status == 1 || status == 3) && ((Integer) extra).intValue() == resourceId) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Status 1 or 3 becomes paused. Status 2 resumes if fewer than getMaxConcurrent tasks are
     * downloading and otherwise waits: with the limit at 1 and another task at status 1, this task
     * moves to 3. Other statuses are left unchanged.
     */
    public synchronized void updateStatus(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask == null) {
            return;
        }
        int status = downloadTask.info.status;
        if (status == 1 || status == 3) {
            downloadTask.markPaused();
        } else if (status == 2) {
            if (countDownloading() >= getMaxConcurrent()) {
                downloadTask.markWaiting();
            } else {
                downloadTask.resume();
            }
        }
        LOG.I("ireader2", "changeTaskStatus end");
    }

    /**
     * Unlike updateUrl, an empty url is stored, and resume runs whatever the current status is.
     */
    public synchronized void setUrlAndResume(String filePathName, String url) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            if (url != null) {
                downloadTask.setUrl(url);
            }
            downloadTask.resume();
        }
    }

    public synchronized void pauseTask(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            downloadTask.markPaused();
        }
    }

    /**
     * Resumes at most one waiting task per call, the first found in ConcurrentHashMap iteration
     * order, which is not insertion order.
     */
    public synchronized void startNext() {
        if (!this.pausingAll && countDownloading() < getMaxConcurrent()) {
            for (String key : this.tasks.keySet()) {
                DownloadTask downloadTask = this.tasks.get(key);
                if (downloadTask.info.status == 3) {
                    downloadTask.resume();
                    return;
                }
            }
        }
    }

    /**
     * Sets status 3 and resets progress, so the next startNext can pick the task up.
     */
    public synchronized void queueTask(String filePathName) {
        DownloadTask downloadTask = this.tasks.get(filePathName);
        if (downloadTask != null) {
            downloadTask.markWaiting();
        }
    }
}
