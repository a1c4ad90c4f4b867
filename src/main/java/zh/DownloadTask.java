/*
 * Holds the state of one download and drives it through HttpDownloader: a DownloadInfo, the
 * progress, the extras and the live OkHttp Call. setup or initTask must create the DownloadInfo
 * first. startDownload and resume then set status 1 and call doDownload, whose listener writes
 * sizes and percent back into info and ends in markFinished or markError. The status ints are 0
 * idle, 1 downloading, 2 paused (markError also sets 2), 3 waiting, 4 finished and -2 aborted.
 * Progress and completion callbacks run on OkHttp's thread, while errors arrive on the app
 * handler.
 */
package zh;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;

public class DownloadTask implements Serializable {
    /**
     * QUEUED and STATUS_WAITING share the value 3, and the mark methods write the same raw ints as
     * these constants.
     */
    public static final int QUEUED = 3;
    private static final long serialVersionUID = -118624299459668687L;
    public static final int STATUS_ABORTED = -2;
    public static final int STATUS_CONVERTING = 6;
    public static final int STATUS_DELETED = 5;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_UNKNOWN = 7;
    public static final int STATUS_WAITING = 3;
    /**
     * Holds the Call that HttpDownloader.download returned. stop and cancel cancel it, and
     * startDownload and resume check it for null to tell whether a request started.
     */
    public Call call;
    public int fileSize;
    public HashMap<String, Object> extras = new HashMap<>();
    public int progress;
    public DownloadInfo info;
    /**
     * Used here only as the monitor for notifyWaiters; the empty array serves just as an object to
     * lock on.
     */
    public final Object lock = new Object[0];
    public boolean running;
    public long startTime;

    public Object getExtra(String key) {
        HashMap<String, Object> map = this.extras;
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * Sets status 2 and resets progress, but leaves the Call running; stop is the method that also
     * cancels it.
     */
    public void markPaused() {
        this.info.status = 2;
        this.progress = 0;
    }

    /**
     * Status 1 is set before the request starts, so callbacks see a downloading task. If
     * doDownload leaves no Call, the earlier status is restored; otherwise startSize becomes the
     * number of bytes already on disk at filePath.
     */
    public void startDownload() {
        DownloadInfo downloadInfo = this.info;
        int previousStatus = downloadInfo.status;
        downloadInfo.status = 1;
        doDownload();
        if (this.call == null) {
            downloadInfo.status = previousStatus;
            return;
        }
        downloadInfo.startSize = (int) FILE.getSize(downloadInfo.filePath);
    }

    public void onCompleted() {
    }

    public void attachInfo(DownloadInfo downloadInfo) {
        this.progress = 0;
        this.info = downloadInfo;
    }

    public void onProgressUpdated() {
    }

    /**
     * A failure shares status 2 with a pause, so TaskManager.updateStatus later treats a failed
     * task as resumable.
     */
    public void markError() {
        this.info.status = 2;
    }

    /**
     * Copies each entry into extras and overwrites any existing key; a null map is ignored.
     */
    public void putExtras(HashMap<String, Object> paramsMap) {
        if (paramsMap == null) {
            return;
        }
        for (String key : paramsMap.keySet()) {
            this.extras.put(key, paramsMap.get(key));
        }
    }

    public void setStatus(int status) {
        DownloadInfo downloadInfo = this.info;
        if (downloadInfo != null) {
            downloadInfo.status = status;
        }
    }

    public void notifyWaiters() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * Resets progress and replaces info with a new DownloadInfo. isRange decides whether
     * doDownload keeps the existing file and sends a Range header.
     */
    public void setup(String url, String filePathName, int fileSize, boolean isTmpName, boolean isRange) {
        this.fileSize = fileSize;
        this.progress = 0;
        this.info = new DownloadInfo(filePathName, url, fileSize, isRange, isTmpName);
    }

    /**
     * initTask always turns on range resuming, through setupWithRange.
     */
    public void initTask(String url, String filePathName, int fileSize, boolean isTmpName) {
        setupWithRange(url, filePathName, fileSize, isTmpName);
    }

    public void notifyChange() {
    }

    public void setupWithRange(String url, String filePathName, int fileSize, boolean isTmpName) {
        setup(url, filePathName, fileSize, isTmpName, true);
    }

    /**
     * Does nothing when no info has been attached.
     */
    public void markIdle() {
        DownloadInfo downloadInfo = this.info;
        if (downloadInfo != null) {
            downloadInfo.status = 0;
        }
    }

    public void setUrl(String url) {
        this.info.downloadUrl = url;
    }

    public void markFinished() {
        this.info.status = 4;
    }

    public void onSizeKnown() {
    }

    /** Hook for subclasses, run when the task is handled; the base task does nothing more. */
    public void process() {
    }

    /** Stops the running request and leaves the task paused; the partial file stays. */
    public void stop() {
        if (this.call != null) {
            this.call.cancel();
        }
        markPaused();
    }

    /** Drops the download: the request is cancelled and the partial file deleted. */
    public void cancel() {
        if (this.call != null) {
            this.call.cancel();
        }
        setStatus(STATUS_ABORTED);
        if (this.info != null) {
            FILE.delete(this.info.filePath);
        }
    }

    /**
     * Marked downloading before the request is queued: a quick download finishes on OkHttp's thread and must not be
     * marked downloading after it, nor be started again meanwhile. If no call results, the task falls back to status 2
     * through markError.
     */
    public void resume() {
        this.info.status = 1;
        doDownload();
        if (this.call != null && this.info != null) {
            long previousSize = this.info.startSize;
            DownloadInfo downloadInfo = this.info;
            int size = (int) FILE.getSize(downloadInfo.filePath);
            downloadInfo.startSize = size;
            String url = this.info.downloadUrl;
            String filePath = this.info.filePath;
            return;
        }
        markError();
    }

    public void markWaiting() {
        this.info.status = 3;
        this.progress = 0;
    }

    public final void doDownload() {
        DownloadInfo downloadInfo = this.info;
        boolean isRange = downloadInfo.isRange;
        // Without range support the file at filePath is deleted first, so the download starts from
        // an empty file.
        if (!isRange) {
            FILE.delete(downloadInfo.filePath);
        }
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.url = this.info.downloadUrl;
        // resume a partial file with a Range request
        if (isRange && this.info.currentSize > 0 && this.info.currentSize < this.info.totalSize) {
            // For example, currentSize 4096 of totalSize 10000 gives "bytes=4096-", and
            // HttpDownloader copies this form param into a real request header. An empty file or a
            // complete one gets no Range header.
            requestConfig.putForm("Range", "bytes=" + this.info.currentSize + "-");
        }
        // Recorded again on every attempt.
        this.startTime = System.currentTimeMillis();
        this.call = HttpDownloader.getInstance().download(requestConfig, this.info.filePath, new DownloadListener() {
            @Override
            public void onProgress(long current, long total) {
                DownloadTask downloadTask = DownloadTask.this;
                DownloadInfo progressInfo = downloadTask.info;
                // totalSize comes from the first progress event only while currentSize is 0. On a
                // ranged resume currentSize is already above 0, so the full total is kept and not
                // the shorter length of the remaining bytes.
                if (progressInfo.currentSize == 0) {
                    progressInfo.totalSize = total;
                    downloadTask.onSizeKnown();
                }
                DownloadInfo updatedInfo = DownloadTask.this.info;
                // current is the whole length of the file on disk, appended bytes included, so
                // percent reflects the full file.
                updatedInfo.startSize = current;
                updatedInfo.currentSize = current;
                updatedInfo.percent = DownloadInfo.calcPercent(updatedInfo, updatedInfo.totalSize, current);
                DownloadTask.this.onProgressUpdated();
            }

            @Override
            public void onComplete(File file) {
                // If no file is found after completion, the download counts as failed.
                if (!FILE.isExist(DownloadTask.this.info.filePath)) {
                    DownloadTask.this.markError();
                    return;
                }
                DownloadInfo completedInfo = DownloadTask.this.info;
                // When a temporary name is used, filePath differs from path and the file is
                // renamed to its final path.
                if (!completedInfo.filePath.equals(completedInfo.path)) {
                    DownloadInfo renamedInfo = DownloadTask.this.info;
                    FILE.rename(renamedInfo.filePath, renamedInfo.path);
                }
                DownloadInfo finalInfo = DownloadTask.this.info;
                long total = finalInfo.totalSize;
                DownloadInfo.calcPercent(finalInfo, total, total);
                DownloadTask.this.markFinished();
            }

            @Override
            public void onError() {
                // HttpDownloader posts this call on the app handler, and it leaves the task at
                // status 2.
                DownloadTask.this.markError();
            }
        });
    }
}
