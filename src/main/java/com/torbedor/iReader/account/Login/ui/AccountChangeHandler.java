/*
 * Decides whether the old account's assets are merged into the new one when a login switches
 * accounts, and holds the calling thread until that decision is settled. onBeforeAccountChange
 * registers a dialog callback on the fragment's activity, posts a dialog message to the activity's
 * handler, then waits on lock. The dialog answer reaches onMergeDecision, which either sends the
 * merge request handled by MergeRequestListener or marks the fragment's merge finished and wakes
 * the waiter. mergeAllowed is the shared result: the dialog callback and the listener write it,
 * and onBeforeAccountChange returns it once the wait ends.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import bq.TechEventTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.account.AccountChangeCallback;

import java.util.HashMap;
import java.util.Map;

public class AccountChangeHandler implements AccountChangeCallback {
    public final LoginMailFragment fragment;
    /**
     * Monitor that onBeforeAccountChange waits on; onMergeDecision and MergeRequestListener call
     * notifyAll on it to end that wait.
     */
    public final Object lock;
    /**
     * Set to true directly for limits outside 0..3; otherwise set from the dialog answer and
     * lowered to false again by any failure reported through setMergeAllowed.
     */
    public boolean mergeAllowed;

    public AccountChangeHandler(LoginMailFragment fragment) {
        this.fragment = fragment;
        lock = new Object();
    }

    /**
     * Only valObj is used, read as a Boolean with null counting as a refusal. On yes it logs and
     * sends the merge request, leaving the release of the waiter to that request's listener. On no
     * it marks the fragment finished and wakes the waiter, which then returns false.
     */
    private void onMergeDecision(final String oldUserName, final String newUserName, int code, Object valObj, Object ext, int otherCode) {
        mergeAllowed = (valObj == null) ? false : (Boolean) valObj;
        if (mergeAllowed) {
            APP.logEvent(0, "login", "login_merge_start", new String[]{"c", "n"}, new String[]{oldUserName, newUserName});
            RequestUtil.onGetData(false, "https://api.novel-app.example/user/asset/merge?visitorUser=" + oldUserName + "&securityUser=" + newUserName,
                    new MergeRequestListener(this, oldUserName, newUserName));
        } else {
            fragment.setMergeFinished(true);
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    @Override
    public boolean onAfterAccountChange(String userId, String newUserId) {
        return false;
    }

    @Override
    public boolean onBeforeAccountChange(final String userId, final String newUserId, int mergeLimit) {
        // An empty old id, or the same id on both sides, means there is nothing to switch, so the
        // change goes ahead at once with no tracking, dialog or merge.
        if (TextUtils.isEmpty(userId) || userId.equals(newUserId)) {
            return true;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("c", userId);
        map.put("n", newUserId);
        TechEventTracker.trackInfo(TechEventTracker.SubType.LOGIN.name(), "r_change", map);

        String message = String.format(fragment.getString(R.string.login_msg_switch_account), newUserId);
        // With no activity no dialog can be shown, so the switch is refused after the tracking
        // event has already been sent.
        if (fragment.activity == null) {
            return false;
        }

        // Registered before the dialog message is posted so the answer is routed to
        // onMergeDecision with the two ids captured here.
        fragment.activity.setDialogEventListener((code, valObj, ext, otherCode) -> {
            onMergeDecision(userId, newUserId, code, valObj, ext, otherCode);
        }, null);

        String[] args = null;

        // Example: a limit of -1 or 4 skips the dialog and the wait entirely and returns true;
        // only 0 to 3 reach the switch below, so it needs no default.
        if (mergeLimit < 0 || mergeLimit > 3) {
            mergeAllowed = true;
        } else {
            String title = "";
            int matchButtons = 0;
            switch (mergeLimit) {
                case 0:
                    // Only limit 0 offers Cancel and OK along with a title. Limits 1 to 3 show a
                    // single OK and leave title empty.
                    title = fragment.getString(R.string.switch_account);
                    matchButtons = R.array.alert_cancel_and_ok;
                    message = fragment.getString(R.string.login_msg_switch_account_merge_limit1);
                    break;
                case 1:
                    matchButtons = R.array.ok;
                    message = fragment.getString(R.string.login_msg_switch_account_merge_limit3);
                    break;
                case 2:
                    matchButtons = R.array.ok;
                    message = fragment.getString(R.string.login_msg_switch_account_merge_limit4);
                    break;
                case 3:
                    matchButtons = R.array.ok;
                    message = fragment.getString(R.string.login_msg_switch_account_merge_limit2);
                    break;
            }
            // The dialog gets title and message through obj and the button set resource through
            // arg1.
            args = new String[]{title, message};
            Message msg = new Message();
            msg.what = 3103;
            msg.arg1 = matchButtons;
            msg.arg2 = 0;
            msg.obj = args;
            fragment.activity.mHandler.sendMessage(msg);
            APP.logEvent(0, "login", "login_merge_status", new String[]{"c", "s", "n"}, new String[]{userId, String.valueOf(mergeLimit), newUserId});
            // Blocks until the merge dialog or the merge request reports back.
            synchronized (lock) {
                try {
                    // A single wait with no loop; if interrupted, the trace is printed and the
                    // method returns whatever mergeAllowed holds at that moment.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return mergeAllowed;
    }

    /**
     * Called by MergeRequestListener to report a failed merge before it wakes the waiter.
     */
    public void setMergeAllowed(boolean mergeAllowed) {
        this.mergeAllowed = mergeAllowed;
    }

    public Object getLock() {
        return lock;
    }
}
