/*
 * Stores the user's answer to the account-switch dialog on its handler, then wakes the thread that
 * waits on the handler's lock.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

public class LoginMailRegCodeFragment$AccountChangeHandler$DialogListener implements ListenerDialogEvent {
    public final LoginMailRegCodeFragment$AccountChangeHandler handler;

    public LoginMailRegCodeFragment$AccountChangeHandler$DialogListener(final LoginMailRegCodeFragment$AccountChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(int event, Object currObj, Object param, int keyDownorUp) {
        // A null answer counts as a refusal.
        handler.confirmed = (currObj == null) ? false : (Boolean) currObj;
        synchronized (handler.lock) {
            handler.lock.notifyAll();
        }
    }
}
