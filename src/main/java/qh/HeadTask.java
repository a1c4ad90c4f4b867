/*
 * Downloads one chapter head into a temporary file and renames it to the head path once complete.
 * It then reports success, failure or cancellation to its PageListener and releases an optional
 * Locker for a waiting thread. openOrDownload is the entry point: an existing head file counts as
 * success at once, a fee URL opens the fee window instead, and otherwise download runs.
 */
package qh;

import android.app.Activity;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;

public class HeadTask {
    /** 下载时文件以此为后缀, 下载完后更名 */
    public static final String TEMP_SUFFIX = ".th";

    public vm.HttpChannel fetcher;
    public String feeUrl;
    public PageTask.Locker locker;
    public PageListener listener;
    public String url;
    public ph.CartoonHeader.Info header;

    public HeadTask(String innerUrl, ph.CartoonHeader.Info header) {
        this.feeUrl = innerUrl;
        this.header = header;
    }

    public void setLocker(PageTask.Locker locker) {
        this.locker = locker;
    }

    public void cancel() {
        if (this.fetcher != null) {
            this.fetcher.cancel();
        }

        // Removes any partial download. The listener is called without a null check, so
        // setListener must be called before cancel.
        FILE.deleteFileSafe(new File(getHeadPath() + TEMP_SUFFIX));
        releaseLocker(false);
        this.listener.onResult(PageListener.STATUS_CANCELLED, this.header);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * true downloads with the URL set before; false reports failure.
     */
    public void handleResult(boolean status) {
        if (status) {
            download();
        } else {
            onFailed();
        }
    }

    public String getHeadPath() {
        return this.header.headPath;
    }

    /**
     * The result is inverted: false means the head file already exists and success has already
     * been reported; true means the head still has to be fetched.
     */
    public final boolean checkHeadFile() {
        if (FILE.isExist(this.header.headPath)) {
            onSuccess(this.header.headPath);
            return false;
        }
        return true;
    }

    public void openOrDownload() {
        if (!checkHeadFile()) {
            return;
        }

        if (!TextUtils.isEmpty(feeUrl)) {// 有付费地址时不直接下载
            // This branch reports nothing. The task waits until handleResult is called, as
            // HeadManager.updateTask and replaceTask do after setting the URL.
            String str = "&from=reading";
            vj.BookOpenHelper.setFromParam(str);
            Activity activity = APP.getCurrActivity();
            ph.CartoonHeader.Info feeInfo = this.header;
            vj.BookOpenHelper.openFeeWindowSimple(activity, feeInfo.cartoonId, 1, 0, null, String.valueOf(feeInfo.paintId), 2);
        } else {
            download();
        }
    }

    public final void download() {
        if (!checkHeadFile()) {
            return;
        }

        if (TextUtils.isEmpty(this.url)) {
            onFailed();
            return;
        }

        this.fetcher = new vm.HttpChannel();
        this.fetcher.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(vm.HttpChannel task, int state, Object obj) {
                switch (state) {
                    // Success needs the temporary file to exist and to be renamed onto the head
                    // path; otherwise failure is reported, as for state 0. Other states are
                    // ignored.
                    case 7:
                        if (FILE.isExist(getHeadPath() + TEMP_SUFFIX)) {
                            if (FILE.rename(getHeadPath() + TEMP_SUFFIX, getHeadPath())) {
                                onSuccess(getHeadPath());
                            } else {
                                onFailed();
                            }
                        } else {
                            onFailed();
                        }
                        break;
                    case 0:
                        onFailed();
                        break;
                }
            }
        });

        fetcher.getToFileKeepPartial(URL.buildUrl(this.url), getHeadPath() + TEMP_SUFFIX);
    }

    /**
     * Sets the outcome under the locker's monitor and wakes every thread waiting on it. Without a
     * locker, only the listener hears the result.
     */
    public final void releaseLocker(boolean success) {
        if (this.locker != null) {
            synchronized (this.locker) {
                this.locker.done = true;
                this.locker.success = success;
                this.locker.notifyAll();
            }
        }
    }

    public final void onFailed() {
        releaseLocker(false);
        this.listener.onResult(PageListener.STATUS_FAILED, this.header);
    }

    public final void onSuccess(String path) {
        releaseLocker(true);
        this.listener.onResult(PageListener.STATUS_SUCCESS, this.header);
    }

    public static void failed(HeadTask task) {
        task.onFailed();
    }

    public static void succeeded(HeadTask task, String path) {
        task.onSuccess(path);
    }
}
