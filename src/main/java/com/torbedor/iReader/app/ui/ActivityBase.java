package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("SourceLockedOrientationActivity")
public abstract class ActivityBase extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate so the base class sees it during creation.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isCanInitStatusBar() {
        return true;
    }

    /** Opens the login page; a screen that waits for the login's result overrides it. */
    public void startLogin() {
        com.torbedor.iReader.account.Login.ui.LoginActivity.startLogin();
    }
}
