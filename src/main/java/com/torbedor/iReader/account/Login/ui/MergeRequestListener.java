/*
 * Handles the result of the asset-merge request that AccountChangeHandler sends after the user
 * agrees to merge. Each failure case (a failed request, a nonzero code, a nonzero body result, or
 * an exception while reading the response) sets the handler's mergeAllowed to false, marks the
 * fragment's merge finished and wakes the thread waiting on the handler's lock; all of them except
 * the exception case also show an error toast and log the failure. On success it posts a
 * MergeResultRunnable with the status and success message to the application handler and logs
 * success, without touching the lock here.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.read.R;

import org.json.JSONObject;

public class MergeRequestListener implements OnHttpsEventCacheListener {
    public final AccountChangeHandler handler;
    public final String oldUserName;
    public final String newUserName;

    public MergeRequestListener(AccountChangeHandler handler, String oldUserName, String newUserName) {
        this.handler = handler;
        this.oldUserName = oldUserName;
        this.newUserName = newUserName;
    }

    @Override
    public void onHttpEvent(boolean hasCache, int eventACTION, Object obj) {
        // Event codes other than 0 and 5 fall through with no effect.
        switch (eventACTION) {
            case 0:
                // request failed
                APP.showToast(R.string.login_msg_switch_account_merge_error);
                APP.logEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"}, new String[]{oldUserName, handler.fragment.getString(R.string.login_msg_switch_account_merge_error), newUserName});
                handler.setMergeAllowed(false);
                handler.fragment.setMergeFinished(true);
                synchronized (handler.getLock()) {
                    handler.getLock().notifyAll();
                }
                break;
            case 5:
                // response received
                try {
                    String result = (String) obj;
                    // getInt and getJSONObject throw when code or body is missing, which leads to
                    // the catch below. optInt defaults result to -1, so for example
                    // {"code":0,"body":{}} is treated as a failed merge.
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    JSONObject body = json.getJSONObject("body");
                    if (code == 0) {
                        int status = body.optInt("result", -1);
                        if (status != 0) {
                            APP.showToast(R.string.login_msg_switch_account_merge_error);
                            APP.logEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"}, new String[]{oldUserName, handler.fragment.getString(R.string.login_msg_switch_account_merge_error), newUserName});
                            handler.setMergeAllowed(false);
                            handler.fragment.setMergeFinished(true);
                            synchronized (handler.getLock()) {
                                handler.getLock().notifyAll();
                            }
                        } else {
                            String message = handler.fragment.getString(R.string.login_msg_switch_account_merge_success);
                            // status is 0 on this branch; the runnable carries the success
                            // message.
                            IreaderApplication.getInstance().getHandler().post(new MergeResultRunnable(this, status, message));
                            APP.logEvent(0, "login", "login_merge_success", new String[]{"c", "n"}, new String[]{oldUserName, newUserName});
                        }
                    } else {
                        APP.showToast(R.string.login_msg_switch_account_merge_error);
                        APP.logEvent(1, "login", "login_merge_failure", new String[]{"c", "msg", "n"}, new String[]{oldUserName, handler.fragment.getString(R.string.login_msg_switch_account_merge_error), newUserName});
                        handler.setMergeAllowed(false);
                        handler.fragment.setMergeFinished(true);
                        synchronized (handler.getLock()) {
                            handler.getLock().notifyAll();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.setMergeAllowed(false);
                    handler.fragment.setMergeFinished(true);
                    synchronized (handler.getLock()) {
                        handler.getLock().notifyAll();
                    }
                }
                break;
        }
    }
}
