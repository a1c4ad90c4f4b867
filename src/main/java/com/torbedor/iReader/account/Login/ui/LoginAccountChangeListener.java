/*
 * Before an account switch, checks whether the old visitor account's assets should be merged into
 * the new account and answers the switch callback with that decision. onBeforeAccountChange asks
 * the activity's handler to show a merge dialog and then blocks the calling thread on mergeLock.
 * The wait ends when onMergeDialogConfirmed (decline), MergeResultListener (request failure) or
 * MergeResultRunnable (success dialog dismissed) stores mergeResult, marks the activity's merge
 * done and calls notifyAll. mergeResult, read after the wait, is the value returned.
 */
package com.torbedor.iReader.account.Login.ui;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import bq.TechEventTracker;

import app.account.AccountChangeCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.HashMap;

public class LoginAccountChangeListener implements AccountChangeCallback {
    /**
     * Answer returned once the wait ends; each writer stores it before notifying mergeLock so the
     * woken thread reads the final value.
     */
    public boolean mergeResult;
    /**
     * Monitor shared with MergeResultListener and MergeResultRunnable through getMergeLock; every
     * path that finishes a merge notifies it.
     */
    public final Object mergeLock;
    public final LoginBaseActivity activity;


    public LoginAccountChangeListener(final LoginBaseActivity loginBase) {
        super();
        this.activity = loginBase;
        this.mergeLock = new Object();
    }

    @Override
    public boolean onBeforeAccountChange(final String oldName, final String newName, int result) {
        String[] info;
        Message dlgMsg;

        Log.d("login_debug", "onBeforeAccountChange = " + oldName + " newUserName = " + newName + " mergeStatus = " + result);
        if (TextUtils.isEmpty(oldName)) {
            return true;
        }

        if (oldName.equals(newName)) {
            return true;
        }

        HashMap<String, String> changeExtraStats = new HashMap<String, String>();
        changeExtraStats.put("c", oldName);
        changeExtraStats.put("n", newName);

        TechEventTracker.trackInfo(TechEventTracker.SubType.LOGIN.name(), "r_change", changeExtraStats);

        String switchMsg = String.format(activity.getString(R.string.login_msg_switch_account), newName);
        String tipMsg = activity.getString(R.string.login_msg_switch_account_tip);
        // The dialog listener is registered before the dialog message is sent, so the user's
        // answer reaches onMergeDialogConfirmed with both names captured.
        activity.setDialogEventListener((which, data, extObj, eventTag) -> onMergeDialogConfirmed(oldName, newName, which, data, extObj, eventTag), null);

        String mergeMsg = "";

        Log.d("login_debug", "mergeStatus " + result);
        // Status 0 offers cancel and ok under the switch_account title. Statuses 1, 2 and 3 show
        // only ok, each with its own limit tip, and leave mergeMsg empty; for example, status 2
        // gives info {"", merge_limit4 text}.
        if (result >= 0 && result <= 3) {
            dlgMsg = new Message();
            switch (result) {
                case 0:
                    mergeMsg = activity.getString(R.string.switch_account);
                    dlgMsg.arg1 = R.array.alert_cancel_and_ok;
                    tipMsg = activity.getString(R.string.login_msg_switch_account_merge_limit1);
                    break;
                case 1:
                    dlgMsg.arg1 = R.array.ok;
                    tipMsg = activity.getString(R.string.login_msg_switch_account_merge_limit3);
                    break;
                case 2:
                    dlgMsg.arg1 = R.array.ok;
                    tipMsg = activity.getString(R.string.login_msg_switch_account_merge_limit4);
                    break;
                case 3:
                    dlgMsg.arg1 = R.array.ok;
                    tipMsg = activity.getString(R.string.login_msg_switch_account_merge_limit2);
                    break;
            }
            info = new String[]{mergeMsg, tipMsg};
            // merge confirmation dialog
            dlgMsg.what = 3103;
            dlgMsg.arg2 = 0;
            dlgMsg.obj = info;
            // sendMessage returns immediately, so the wait below starts while the dialog is still
            // open.
            activity.mHandler.sendMessage(dlgMsg);

            APP.trackEvent(0, "login", "login_merge_status", new String[]{"c", "s", "n"}, new String[]{
                    oldName, String.valueOf(result), newName});
            // If the thread is interrupted, the stack trace is printed and whatever mergeResult
            // holds at that moment is returned.
            synchronized (mergeLock) {
                try {
                    mergeLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mergeResult = true;
        }
        return mergeResult;
    }

    /**
     * A null data value counts as a decline. A confirm starts the merge request and leaves the
     * waiter blocked until the request's outcome arrives. A decline sets mergeResult false and
     * wakes the waiter, so onBeforeAccountChange returns false.
     */
    private void onMergeDialogConfirmed(String oldUserName, String newUserName, int state, Object data, Object extObj,
                                        int eventTag) {
        mergeResult = data != null ? (boolean) data : false;
        if (mergeResult) {
            APP.trackEvent(0, "login", "login_merge_start", new String[]{"c", "n"},
                    new String[]{oldUserName, newUserName});

            // merge the visitor account's assets into the signed-in account
            String mergeUrl = "https://api.books.example/user/asset/merge?visitorUser=" + Uri.encode(oldUserName)
                              + "&securityUser=" + Uri.encode(newUserName);
            RequestUtil.onGetData(false, mergeUrl, new MergeResultListener(LoginAccountChangeListener.this, oldUserName, newUserName));
        } else {
            // Marking the merge done makes the activity's handleAuthComplete skip its
            // authorize-failure toast.
            LoginBaseActivity.setMergeDone(activity, true);
            synchronized (mergeLock) {
                mergeLock.notifyAll();
            }
        }
    }

    @Override
    public boolean onAfterAccountChange(String oldUserName, String newUserName) {
        // Always false, whatever names are passed.
        return false;
    }

    /**
     * Static accessors used by MergeResultListener and MergeResultRunnable to set the answer and
     * reach the monitor.
     */
    public static void setMergeResult(LoginAccountChangeListener listener, boolean mergeResult) {
        listener.mergeResult = mergeResult;
    }

    public static Object getMergeLock(LoginAccountChangeListener listener) {
        return listener.mergeLock;
    }
}
