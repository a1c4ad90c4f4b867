/*
 * Wraps one LoadingDialog per helper: create builds it and wires cancel and back-key handling,
 * show sets its message and displays it, hide dismisses it, and release dismisses and releases it
 * and drops the listener. A cancel passes the stored param to the listener while holding a lock
 * that release also takes, so clearing the listener cannot overlap that call. create must run
 * first; show and setCancelable do nothing useful before it, and most failures are swallowed.
 */
package app.log;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import listener.ProgressDialogListener;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.concurrent.locks.ReentrantLock;

import im.CancelCallback;
import im.LoadingDialog;

/**
 * Loading dialog wrapper that notifies a listener on cancel.
 */
public class ProgressDialogHelper {
    public LoadingDialog dialog;
    public ReentrantLock lock = null;
    public ProgressDialogListener listener;
    public Object listenParam;
    public boolean cancelable = true;

    /**
     * Before create the flag is not updated either, so the back-key handler keeps its old value.
     */
    public void setCancelable(boolean when) {
        if (dialog != null) {
            cancelable = when;
            dialog.setCancelable(when);
        }
    }

    public void init(Activity context) {
        create(context);
    }

    public void create(Activity context) {
        // The lock is made before the early return, so once create has run, release and the cancel
        // callback have a lock.
        lock = new ReentrantLock();
        // A second create keeps the existing dialog and its handlers.
        if (dialog != null) {
            return;
        }

        try {
            dialog = new LoadingDialog(context);
            dialog.init(context);
            dialog.setCancelCallback(new CancelCallback() {
                @Override
                public void onCancel(Object param) {
                    try {
                        // Holding the lock keeps release from nulling listener and listenParam
                        // during the call.
                        lock.lock();
                        if(listener != null){
                            listener.onEvent(listenParam);
                        }
                        lock.unlock();
                    }catch (Exception e){

                    }

                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Only a back-key press, and only while cancelable, is consumed by cancelling;
                    // other keys return false and pass on.
                    if (cancelable && keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN ) {
                        dialog.cancel();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    public void cancel() {
        if (dialog == null) {
            return;
        }
        dialog.cancel();
    }

    public void hide() {
        if (dialog == null) {
            return;
        }
        // Dismiss errors are printed but not rethrown.
        LOG.I("ireader2", "ProgressDialog hide");
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ProgressDialogListener listener, Object param) {
        this.listener = listener;
        this.listenParam = param;
    }

    public void show(String msgTxt) {
        LOG.I("ireader2", "ProgressDialog show");
        try {
            // A single space hides the message line; null or empty shows the default loading text;
            // anything else is shown as given.
            if (" ".equals(msgTxt)) {
                dialog.setMessageText("");
                dialog.setMessageVisible(false);
            } else {
                dialog.setMessageVisible(true);
                if (msgTxt == null || msgTxt.equals("")) {
                    dialog.setMessageResId(R.string.tip_loading);
                } else {
                    dialog.setMessageText(msgTxt);
                }
            }
            // show is skipped on an already visible dialog, so repeat calls only update the text.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void release() {
        if (dialog == null) {
            return;
        }
        // Taken outside the try, so a lock from create is required; it always exists when dialog
        // is non-null.
        lock.lock();
        try{
            dialog.dismiss();
            dialog.release();
            listener = null;
            listenParam = null;
        }catch (Exception e){

        }finally {
            lock.unlock();
        }

    }
}
