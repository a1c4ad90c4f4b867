/*
 * Each constructor sets exactly one of mListener and listener, and run() branches on listener to
 * choose the mail-login route or the login-activity route. In both routes, the dialog callback
 * stores the dialog's data as the merge answer, forces it to true when mergeStatus is 0 and marks
 * the merge finished. Only after that does it notify the lock, so the woken thread reads the final
 * answer.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import im.AlertDialogHelper;

/**
 * Shows the merge-success dialog and, once it is dismissed, releases the thread waiting in
 * onBeforeAccountChange: for the login screens (MergeResultListener) or the mail-login fragment
 * (MergeRequestListener).
 */
public class MergeResultRunnable implements Runnable {

    /**
     * MergeResultListener passes 0 only after a successful merge, so on that route the answer is
     * always true when the dialog closes.
     */
    public final int mergeStatus;
    public final MergeResultListener mListener;
    public final String message;
    public final MergeRequestListener listener;

    public MergeResultRunnable(final MergeResultListener mergeResultListener, final int statusCode, final String msg) {
        this.mListener = mergeResultListener;
        this.listener = null;
        this.mergeStatus = statusCode;
        this.message = msg;
    }

    public MergeResultRunnable(MergeRequestListener listener, int mergeStatus, String message) {
        this.mListener = null;
        this.listener = listener;
        this.mergeStatus = mergeStatus;
        this.message = message;
    }

    /**
     * code carries mergeStatus and newUserResult carries the new user name; value is the dialog's
     * own code. A null obj is taken as false before status 0 overrides it to true.
     */
    private void onMergeFinished(final int code, final String newUserResult, final int value, Object obj, Object ext, int otherCode) {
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
        if (listener != null) {
            // The mail-login path (MergeRequestListener) reports to its AccountChangeHandler.
            final MergeResultRunnable me = this;
            AlertDialogHelper dialog = new AlertDialogHelper();
            // The lambda reorders the dialog's arguments so mergeStatus and the new user name come
            // first.
            dialog.setListener((code, valObj, ext, otherCode) -> me.onMergeFinished(me.mergeStatus, listener.newUserName, code, valObj, ext, otherCode));
            dialog.showWithButtons(listener.handler.fragment.getActivity(), me.message, "", R.array.ok);
            return;
        }
        final AlertDialogHelper helper = new AlertDialogHelper();
        final int status = mergeStatus;
        final String newUserName = mListener.newUserName;
        helper.setCallback((which, data, extObj, eventTag) -> {
            // A null data value is stored as false, then replaced by true below when status is 0.
            LoginAccountChangeListener.setMergeResult(mListener.changeListener, data != null ? (boolean) data : false);

            if (LoginAccountChangeListener.getMergeLock(mListener.changeListener) != null) {
                if (status == 0) {
                    APP.trackEvent(0, "login", "login_merge_end", new String[]{"c"}, new String[]{newUserName});
                    LoginAccountChangeListener.setMergeResult(mListener.changeListener, true);
                }
                // mergeDone is set before notifyAll, so handleAuthComplete can already see it once
                // the account change proceeds.
                LoginBaseActivity.setMergeDone(mListener.changeListener.activity, true);
                synchronized (LoginAccountChangeListener.getMergeLock(mListener.changeListener)) {
                    LoginAccountChangeListener.getMergeLock(mListener.changeListener).notifyAll();
                }
            }
        });
        // The success text is shown on the login activity with an ok-only button set; the callback
        // above runs when the dialog returns.
        helper.showWithButtons(mListener.changeListener.activity, message, "", R.array.ok);
    }
}
