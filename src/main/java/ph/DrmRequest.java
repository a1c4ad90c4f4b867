/*
 * Turns asynchronous DRMHelper callbacks into blocking calls. loadTimestamp and downloadDrm start
 * a request, then wait on the shared ResultLock until a listener callback stores status, code and
 * message through setResult and notifies. downloadDrm Base64-decodes the returned token and writes
 * it to the paint's file path. Callers read the lock fields afterwards, and must call reset before
 * reusing a lock, because waitForResult only waits while status is -1.
 */
package ph;

import ai.TimestampListener;

import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.FILE;

/**
 * 该请求为可阻塞进程，关键字同步策略原理 synchronized(){wait/notify}
 */
public class DrmRequest {
    public final static int DEFAULT_TYPE = 1;
    public String bookId;
    public String url;
    public int paintId;
    public final ResultLock lock;

    public DrmRequest(String mBookId, int mPaintId, ResultLock mLockToken) {
        this.bookId = mBookId;
        this.paintId = mPaintId;
        this.lock = mLockToken;
        // bookId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException here. The same parse is done again in downloadDrm.
        this.url = drm.DrmPaths.getPaintFilePath(Integer.parseInt(mBookId), paintId);
    }

    /**
     * notify must be called while holding the lock's monitor. It wakes the one thread blocked in
     * waitForResult.
     */
    public final void setResult(int status, int code, String msg) {
        synchronized (lock) {
            lock.status = status;
            lock.code = code;
            lock.message = msg;
            //启动阻塞进程
            lock.notify();
        }
    }

    public void loadTimestamp() {
        DRMHelper helper = new DRMHelper();
        helper.setBookListener(new TimestampListener() {

            @Override
            public void onSuccess(String timeStamp) {
                setResult(ResultLock.STATUS_TIMESTAMP_SUCCESS, 0, "");
            }

            @Override
            public void onError() {
                setResult(ResultLock.STATUS_TIMESTAMP_ERROR, 4352, "");
            }
        });

        helper.requestTimestamp();
        //开始阻塞进程,等待框架层跳出,目前使用信号灯同步原理
        waitForResult();
    }

    public final void waitForResult() {

        synchronized (lock) {
            try {
                // If the callback already ran before this point, status is no longer -1 and the
                // call returns at once instead of waiting for a notify that has already happened.
                if (lock.status == -1)
                    lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public void downloadDrm() {

        DRMHelper helper = new DRMHelper();
        helper.setDrmListener(new bi.DrmListener() {

            @Override
            public void onSuccess(String token) {
                try {
                    FILE.writeFile(em.Base64Codec.decode(token), url);
                    setResult(ResultLock.STATUS_DRM_SUCCESS, 0, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    //本地同步错误,无须解析错误码
                    setResult(ResultLock.STATUS_DRM_ERROR, -1, "File is Error !!!");
                }
            }

            @Override
            public void onError(int code, String msg) {
                setResult(ResultLock.STATUS_DRM_ERROR, code, msg);
            }
        });
        helper.requestCartoonDrm(Integer.parseInt(bookId), paintId);
        //开始阻塞进程,等待框架层跳出,目前使用信号灯同步原理
        waitForResult();
    }

    public static class ResultLock {
        public final static int STATUS_START = 1;
        public final static int STATUS_DRM_SUCCESS = 2;
        public final static int STATUS_TIMESTAMP_SUCCESS = 3;
        public final static int STATUS_DRM_ERROR = 4;
        public final static int STATUS_TIMESTAMP_ERROR = 5;

        public int code;
        /**
         * -1 means no result has arrived yet, which is the state waitForResult blocks on.
         */
        public int status = -1;
        public String message;

        public void reset() {
            status = -1;
            code = -1;
            message = "";
        }
    }

}
