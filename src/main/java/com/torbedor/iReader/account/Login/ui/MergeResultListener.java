/*
 * Handles the HTTP outcome of the asset-merge request started in LoginAccountChangeListener. Every
 * failure sets mergeResult false, marks the activity's merge done and notifies mergeLock so the
 * blocked onBeforeAccountChange returns false. Failures come from event 0, a non-zero "code", a
 * non-zero body "result" or any exception while parsing. Only "code" 0 with body "result" 0 posts
 * MergeResultRunnable to the application handler; that runnable shows the success dialog and wakes
 * the waiter once it is dismissed.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.read.R;

import org.json.JSONObject;

public class MergeResultListener implements OnHttpsEventCacheListener {

    /**
     * Gives access to the merge answer, the monitor and the activity whose mergeDone flag is set.
     */
    public final LoginAccountChangeListener changeListener;
    public final String oldUserName;
    public final String newUserName;

    public MergeResultListener(final LoginAccountChangeListener listener, final String oldName,
                               final String newName) {
        super();
        this.changeListener = listener;
        this.oldUserName = oldName;
        this.newUserName = newName;
    }

    @Override
    public void onHttpEvent(boolean hasCache, int eventCode, Object eventObj) {
        // Event codes other than 0 and 5 match no case and have no effect.
        switch (eventCode) {
            // request failed
            case 0:
                APP.showToast(R.string.login_msg_switch_account_merge_error);
                APP.trackEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                        new String[]{oldUserName, changeListener.activity.getString(R.string.login_msg_switch_account_merge_error), newUserName});
                // The answer and the done flag are stored before notifyAll so the woken thread
                // reads false.
                LoginAccountChangeListener.setMergeResult(changeListener, false);
                LoginBaseActivity.setMergeDone(changeListener.activity, true);
                synchronized (LoginAccountChangeListener.getMergeLock(changeListener)) {
                    LoginAccountChangeListener.getMergeLock(changeListener).notifyAll();
                }
                break;
            // response received
            case 5: {
                try {
                    // A payload that is not a String throws on the cast and goes to the failure
                    // path in the catch block.
                    String dataStr = (String) eventObj;
                    // getInt and getJSONObject throw if "code" or "body" is missing. The exception
                    // is caught and the merge counts as failed.
                    JSONObject json = new JSONObject(dataStr);
                    int code = json.getInt("code");
                    JSONObject jsonBody = json.getJSONObject("body");
                    if (code == 0) {
                        // A missing "result" defaults to -1 and counts as a failure. For example,
                        // {"code":0,"body":{"result":0}} succeeds; {"code":0,"body":{}} fails
                        // here; {"code":1,"body":{}} fails in the outer else.
                        int mergeStatus = jsonBody.optInt("result", -1);
                        if (mergeStatus != 0) {
                            APP.showToast(R.string.login_msg_switch_account_merge_error);
                            APP.trackEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                                    new String[]{oldUserName, changeListener.activity.getString(R.string.login_msg_switch_account_merge_error), newUserName});
                            LoginAccountChangeListener.setMergeResult(changeListener, false);
                            LoginBaseActivity.setMergeDone(changeListener.activity, true);
                            synchronized (LoginAccountChangeListener.getMergeLock(changeListener)) {
                                LoginAccountChangeListener.getMergeLock(changeListener).notifyAll();
                            }
                        } else {
                            String msg = changeListener.activity.getString(R.string.login_msg_switch_account_merge_success);
                            // Success does not notify here. The posted runnable notifies after its
                            // dialog closes, so the waiter stays blocked while the success message
                            // is on screen.
                            IreaderApplication.getInstance().getHandler().post(new MergeResultRunnable(MergeResultListener.this, mergeStatus, msg));
                            APP.trackEvent(0, "login", "login_merge_success", new String[]{"c", "n"},
                                    new String[]{oldUserName, newUserName});
                        }
                    } else {
                        APP.showToast(R.string.login_msg_switch_account_merge_error);
                        APP.trackEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"},
                                new String[]{oldUserName, changeListener.activity.getString(R.string.login_msg_switch_account_merge_error), newUserName});
                        LoginAccountChangeListener.setMergeResult(changeListener, false);
                        LoginBaseActivity.setMergeDone(changeListener.activity, true);
                        synchronized (LoginAccountChangeListener.getMergeLock(changeListener)) {
                            LoginAccountChangeListener.getMergeLock(changeListener).notifyAll();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception path shows no toast and tracks no failure event; it only sets
                    // the answer and wakes the waiter.
                    LoginAccountChangeListener.setMergeResult(changeListener, false);
                    LoginBaseActivity.setMergeDone(changeListener.activity, true);
                    synchronized (LoginAccountChangeListener.getMergeLock(changeListener)) {
                        LoginAccountChangeListener.getMergeLock(changeListener).notifyAll();
                    }
                }
                break;
            }
        }
    }
}
