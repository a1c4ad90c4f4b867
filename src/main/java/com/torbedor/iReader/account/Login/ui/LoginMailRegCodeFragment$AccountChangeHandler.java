/*
 * Asks the user to confirm before a login replaces one signed-in account with a different one. It
 * shows the dialog by sending a message to the fragment's activity handler. It then blocks the
 * calling thread on lock until DialogListener stores the answer in confirmed and notifies.
 * onAfterAccountChange always returns false.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.read.R;

import app.account.AccountChangeCallback;

public class LoginMailRegCodeFragment$AccountChangeHandler implements AccountChangeCallback {
    public boolean confirmed;
    public final Object lock;
    public final LoginMailRegCodeFragment fragment;

    public LoginMailRegCodeFragment$AccountChangeHandler(LoginMailRegCodeFragment fragment) {
        this.fragment = fragment;
        lock = new Object();
    }

    @Override
    public boolean onBeforeAccountChange(String oldUserName, String newUserName, int type) {
        // With no previous user, or the same user logging in again, there is nothing to confirm,
        // so the change goes ahead.
        if (TextUtils.isEmpty(oldUserName)) {
            return true;
        }
        if (oldUserName.equals(newUserName)) {
            return true;
        }
        String text = String.format(fragment.getString(R.string.login_msg_switch_account), newUserName);
        // Without an activity the dialog cannot be shown, so the change is refused.
        if (fragment.activity == null) {
            return false;
        }
        fragment.activity.setDialogEventListener(new LoginMailRegCodeFragment$AccountChangeHandler$DialogListener(this), null);
        Message msg = new Message();
        String[] arrays = new String[]{fragment.getString(R.string.login_switch_account), text};
        msg.what = 3103;
        msg.arg1 = R.array.alert_btn_d;
        msg.arg2 = 0;
        msg.obj = arrays;
        // Block until the user answers the switch-account dialog. The dialog is asked for while
        // holding lock, so an answer cannot notify before the wait has begun.
        synchronized (lock) {
            fragment.activity.mHandler.sendMessage(msg);
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // If the wait is interrupted, the trace is printed and whatever confirmed already holds is
        // returned.
        return confirmed;
    }

    @Override
    public boolean onAfterAccountChange(String oldUserName, String newUserName) {
        return false;
    }
}
