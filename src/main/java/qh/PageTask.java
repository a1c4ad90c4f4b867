/*
 * Downloads one page image to a temporary file and keeps it only when its size matches the
 * reported content length, then moves it to the page's file path. The outcome goes to a Locker
 * that another thread can wait on, so setLocker must be called before download. readBytes and
 * isWebp read the stored file back, and compareTo orders tasks by fee type and start time.
 */
package qh;

import android.app.Activity;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ph.CartoonBookHelper;

/**
 * 单页下载任务, 结束时通过任务内的locker通知等待方
 */
public class PageTask implements Comparable<PageTask> {
    public static final int FLAG_NONE = 0;
    public ph.ChapterPageInfo.Page headInfo;
    public String bookId;
    public String downloadUrl;
    public int feeType;
    public Locker locker;
    public final Object monitor = new Object();
    public int pageId;
    public int paintId;
    public String pageType;
    public int resultCode;
    public int pageSize;
    /**
     * Set in the constructor and by updateTime; compareTo sorts the later value first.
     */
    public long startTime;

    public PageTask(String downUrl, String cartoonId, int paintId, int pageId, int pageSize, int feeType, String pageType) {
        this.bookId = cartoonId;
        this.paintId = paintId;
        this.pageId = pageId;
        this.pageSize = pageSize;
        this.feeType = feeType;
        this.downloadUrl = downUrl;
        this.pageType = pageType;
        updateTime();
    }

    public static void showLowMemory(final Activity activity) {
        APP.showToast(R.string.low_memory_tip);
        activity.finish();
    }

    /**
     * notify wakes a single waiting thread, whereas HeadTask.releaseLocker wakes all of them.
     */
    public final void notifyLocker(boolean result) {
        synchronized (this.locker) {
            this.locker.done = true;
            this.locker.success = result;
            this.locker.notify();
        }
    }

    public void updateTime() {
        startTime = System.currentTimeMillis();
    }

    public void setLocker(Locker locker) {
        this.locker = locker;
    }

    public void setFeeType(int payType) {
        this.feeType = payType;
    }

    /**
     * Reads the file at getFilePath in 4096-byte chunks until end of stream. Returns null on an
     * I/O error. It also returns null on OutOfMemoryError, and then shows a low-memory tip and
     * finishes the current activity on its UI thread when one exists.
     */
    public byte[] readBytes() {
        byte[] result = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(getFilePath());
            byte[] buffer = new byte[4096];
            outputStream = new ByteArrayOutputStream();

            do {
                int count = inputStream.read(buffer, 0, 4096);
                if (count == -1) break;
                outputStream.write(buffer, 0, count);
            } while (true);

            result = outputStream.toByteArray();
        } catch (IOException e) {
            // 读取失败时返回 null
        } catch (OutOfMemoryError error) {
            Activity curr = APP.getCurrActivity();
            if (curr != null) curr.runOnUiThread(() -> {
                showLowMemory(curr);
            });
        } finally {
            FILE.close(outputStream);
            FILE.close(inputStream);
        }
        return result;
    }

    public void download() {
        // The temporary file always sits beside the cache path, even when getFilePath points at
        // the long-page path where the finished file is moved.
        final String paper = this.getCachePath() + ".tmp";

        if (TextUtils.isEmpty(this.downloadUrl)) {
            notifyLocker(false);
        } else {
            final vm.HttpChannel fetcher = new vm.HttpChannel();
            fetcher.setListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(vm.HttpChannel task, int state, Object obj) {
                    switch (state) {
                        case 10:
                            // Stores the content length in resultCode for the size check below.
                            PageTask.setResultCode(PageTask.this, fetcher.getContentLength());
                            break;
                        case 7:
                            // Example: a reported length of 51200 with 51200 bytes on disk renames
                            // the file and reports success, while 40000 bytes on disk deletes it
                            // and reports failure. If the length callback never came, resultCode
                            // keeps its previous value, which is 0 on a new task.
                            if (PageTask.getResultCode(PageTask.this) != FILE.getSize(paper)) {
                                FILE.delete(paper);
                                PageTask.notifyResult(PageTask.this, false);
                            } else {
                                if (FILE.isExist(paper)) {
                                    FILE.rename(paper, getFilePath());
                                }
                                PageTask.notifyResult(PageTask.this, true);
                            }
                            break;
                        case 0:
                            PageTask.notifyResult(PageTask.this, false);
                            break;
                    }
                }
            });

            fetcher.getToFileKeepPartial(this.downloadUrl, paper);
        }
    }

    /**
     * Pages of a chapter with long pages are stored under headInfo's index, others under pageId.
     * headInfo must be set before this is called.
     */
    public String getFilePath() {
        if (this.headInfo.chapterInfo.hasLongPage) {
            return this.getTempPath();
        }
        return this.getCachePath();
    }

    public String getCachePath() {
        return PATH.getZypgPath(this.bookId, String.valueOf(this.paintId), String.valueOf(this.pageId));
    }

    /**
     * Reads at most one buffer from the cache path, not from getFilePath, and checks fixed byte
     * values at offsets 0 to 3 and 8 to 11. More than 12 bytes must have been read. A read failure
     * or an empty file gives false.
     */
    public boolean isWebp() {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        byte[] result = null;

        try {
            inputStream = new FileInputStream(getCachePath());
            byte[] buffer = new byte[4096];
            outputStream = new ByteArrayOutputStream();

            int count = inputStream.read(buffer, 0, 4096);
            if (count > 0) {
                outputStream.write(buffer, 0, count);
                result = outputStream.toByteArray();
            }
        } catch (IOException e) {
            // 读取失败时按非 webp 处理
        } finally {
            FILE.close(outputStream);
            FILE.close(inputStream);
        }

        return (result == null) ? false : result != null && result.length > 12 && result[0] == 82 && result[1] == 73 && result[2] == 70 && result[3] == 70 && result[8] == 87 && result[9] == 69 && result[10] == 66 && result[11] == 80;
    }

    /**
     * Orders tasks of a fee type before the others, then tasks that started later before
     * those that started earlier.
     */
    @Override
    public int compareTo(PageTask another) {
        // When the fee types differ but both or neither count as fee types, the order falls
        // through to start time.
        if (another.feeType != this.feeType) {
            boolean anotherFee = CartoonBookHelper.isFeeType(another.feeType);
            if (anotherFee != CartoonBookHelper.isFeeType(this.feeType)) {
                return anotherFee ? 1 : -1;
            }
        }
        // Example: this task started at 2000 and another at 1000, so Long.compare(1000, 2000) is
        // negative and this task sorts first.
        return Long.compare(another.startTime, this.startTime);
    }

    public String getTempPath() {
        // Uses headInfo.index rather than this task's pageId.
        return PATH.getZypgPath(this.bookId, String.valueOf(this.paintId), String.valueOf(this.headInfo.index));
    }

    /**
     * Result slot shared with a waiting thread: done marks completion and success holds the
     * outcome. notifyLocker and HeadTask.releaseLocker write both fields under the locker's
     * monitor.
     */
    public static class Locker {
        public boolean done;
        public boolean success;

        public void reset() {
            done = false;
            success = false;
        }

        /**
         * Marks the locker succeeded without waking any waiters.
         */
        public void complete() {
            done = true;
            success = true;
        }
    }

    public static void notifyResult(PageTask task, boolean result) {
        task.notifyLocker(result);
    }

    public static void setResultCode(PageTask task, int code) {
        task.resultCode = code;
    }

    public static int getResultCode(PageTask task) {
        return task.resultCode;
    }
}
