package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import im.AlertDialogHelper;

/**
 * Shows the merge-success dialog and releases the waiting account-change thread when the dialog
 * reports a button.
 */
public class MergeResultRunnable implements Runnable {
    public final MergeRequestListener listener;
    public final int mergeStatus;
    public final String message;

    public MergeResultRunnable(MergeRequestListener listener, int mergeStatus, String message) {
        this.listener = listener;
        this.mergeStatus = mergeStatus;
        this.message = message;
    }

    private void onMergeFinished(final int code, final String newUserResult, final int value, Object obj, Object ext, int otherCode) {
        // code is the merge status, and the listener posts this runnable only when that status is
        // 0. So mergeAllowed always ends up true here, whatever the button value.
        listener.handler.setMergeAllowed(obj == null ? false : (Boolean) obj);
        if (listener.handler.getLock() != null) {
            if (code == 0) {
                APP.logEvent(0, "login", "login_merge_end", new String[]{"c"}, new String[]{newUserResult});
                listener.handler.setMergeAllowed(true);
            }
            listener.handler.fragment.setMergeFinished(true);
            synchronized (listener.handler.getLock()) {
                listener.handler.getLock().notifyAll();
            }
        }
    }

    @Override
    public void run() {
        final MergeResultRunnable me = this;
        AlertDialogHelper dialog = new AlertDialogHelper();
        // Argument order matters: the stored status goes in as code, and the dialog's own code
        // goes in as value.
        dialog.setListener((code, valObj, ext, otherCode) -> me.onMergeFinished(me.mergeStatus, listener.newUserName, code, valObj, ext, otherCode));
        dialog.showWithButtons(listener.handler.fragment.getActivity(), me.message, "", R.array.ok);
    }
}
