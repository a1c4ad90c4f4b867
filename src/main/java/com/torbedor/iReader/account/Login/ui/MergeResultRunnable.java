package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import im.AlertDialogHelper;

/**
 * Shows the merge-success dialog and, once it is dismissed, releases the thread waiting in
 * onBeforeAccountChange.
 */
public class MergeResultRunnable implements Runnable {

    public final int mergeStatus;
    public final MergeResultListener mListener;
    public final String message;

    public MergeResultRunnable(final MergeResultListener mergeResultListener, final int statusCode, final String msg) {
        this.mListener = mergeResultListener;
        this.mergeStatus = statusCode;
        this.message = msg;
    }

    @Override
    public void run() {
        final AlertDialogHelper helper = new AlertDialogHelper();
        final int status = mergeStatus;
        final String newUserName = mListener.newUserName;
        helper.setCallback((which, data, extObj, eventTag) -> {
            LoginAccountChangeListener.setMergeResult(mListener.changeListener, data != null ? (boolean) data : false);

            if (LoginAccountChangeListener.getMergeLock(mListener.changeListener) != null) {
                // MergeResultListener only posts this with status 0, so on that path the merge
                // result is forced to true whatever the dialog returned.
                if (status == 0) {
                    APP.trackEvent(0, "login", "login_merge_end", new String[]{"c"}, new String[]{newUserName});
                    LoginAccountChangeListener.setMergeResult(mListener.changeListener, true);
                }
                // mergeDone must be set before notifying, so the released login path suppresses
                // its generic failure toast.
                LoginBaseActivity.setMergeDone(mListener.changeListener.activity, true);
                synchronized (LoginAccountChangeListener.getMergeLock(mListener.changeListener)) {
                    LoginAccountChangeListener.getMergeLock(mListener.changeListener).notifyAll();
                }
            }
        });
        helper.showWithButtons(mListener.changeListener.activity, message, "", R.array.ok);
    }
}
