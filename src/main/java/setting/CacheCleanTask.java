/*
 * Deletes the contents of path and of the internal temp directory on a worker thread that the
 * constructor creates and start launches, then notifies the handler; stop sets the stopped flag on
 * the shared FileOperator.
 */
package setting;

import android.os.Handler;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import filebrowser.FileOperator;

public class CacheCleanTask implements Runnable {

    public Handler handler;
    public String path;
    public FileOperator cache;
    public Thread worker;

    public CacheCleanTask(Handler handler, String path) {
        this.handler = handler;
        this.path = path;
        cache = new FileOperator();
        worker = new Thread(this);
    }

    /**
     * A Thread can be started only once, so each task instance runs one time.
     */
    public void start() {
        worker.start();
    }

    public synchronized void stop() {
        if (cache != null) {
            cache.setStopped(true);
        }
    }

    @Override
    public void run() {
        if (handler != null) {
            APP.showTip(3,
                    APP.getString(R.string.tip_hint_cache_clean));
        }

        BEvent.event("mu0506");
        // Clears any earlier stop so this run deletes; a stop called before this line therefore
        // has no effect.
        cache.setStopped(false);
        cache.deleteTreePath(path, false);
        cache.deleteTreePath(PATH.getInternalTmpDir(), false);

        // The MSG_SETTING_CLEAN_CACHE_SUCCESS message is sent, like the tip, only when a handler
        // was given.
        if (handler != null) {
            handler.sendEmptyMessage(MSG.MSG_SETTING_CLEAN_CACHE_SUCCESS);
        }
    }
}
