/*
 * Base activity for lock screens; it leaves setCurrAcvitity empty and turns off status bar setup.
 */
package com.torbedor.iReader.applock;

import android.annotation.SuppressLint;

import com.torbedor.iReader.app.ui.ActivityBase;

@SuppressLint("Registered")
public class AppLockActivityBase extends ActivityBase {

    @Override
    public void setCurrAcvitity() {

    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

}
