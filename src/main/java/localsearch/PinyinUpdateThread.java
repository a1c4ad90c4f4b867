/*
 * Runs LocalBookSearch's pinyin update on a background thread, then sets the "QuanPinUpdate" flag
 * so that startUpdate will not start it again. The callback runs on this thread and is cleared
 * after one call.
 */
package localsearch;

import com.torbedor.iReader.DB.SPHelperTemp;

public class PinyinUpdateThread extends Thread {
    public PinyinUpdateListener callback;
    public PinyinUpdateThread() {
        super("ThreadUpdate");
    }

    public void startUpdate() {
        if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate",false)) {
            this.start();
        }
    }

    public void setCallback(PinyinUpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LocalBookSearch.getInstance().updatePinyin(false);
        SPHelperTemp.getInstance().setBoolean("QuanPinUpdate",true);
        if (callback != null) {
            callback.onUpdateFinished();
            setCallback(null);
        }
    }
}
