/*
 * Runs the mail login and registration flow as a stack of LoginMailBaseFragment screens inside one
 * container layout. onCreate reads the launch type from the intent and places the first screen,
 * but only on a fresh start. Later screens are pushed through addFragment with slide animations
 * and back-stack entries. One AccountRequest is built lazily, shared with the fragments through
 * getAccountRequest, and dropped in onDestroy. A back key press is offered to the attached mail
 * fragments first and falls through to the default handling if none consumes it.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.AccountRequest;

import java.util.List;

import app.account2.KeyboardAdjuster;

public class LoginMailActivity extends FragmentActivityBase {
    public static final String LAUNCH_TYPE_KEY = "launchType";
    public static final String MAIL_ACCOUNT_KEY = "mailAccount";
    public static final String MAIL_PWD_KEY = "mailPwd";
    public static final int MODE_REGISTER = 1;
    public static final int MODE_FORGET = 2;

    /**
     * Any value other than MODE_REGISTER, MODE_FORGET included, sends showInitialFragment down its
     * bind branch.
     */
    public int launchType = MODE_REGISTER;
    public KeyboardAdjuster activityHelper;
    public AccountRequest accountRequest;

    /**
     * Built on first use so every fragment of the flow works with the same request object; after
     * onDestroy nulls the field, a later call builds a fresh one.
     */
    public AccountRequest getAccountRequest() {
        if (accountRequest == null) {
            accountRequest = new AccountRequest();
        }
        return accountRequest;
    }

    /**
     * A null fragment is ignored. Arguments are set only when a bundle is given and the fragment's
     * state is not yet saved, because setArguments throws once it is. If anything in the try block
     * throws, the stack trace is printed and the transaction is never committed.
     */
    public void addFragment(LoginMailBaseFragment fragment, Bundle bundle) {
        if (fragment == null)
            return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first pair animates the push, and the second pair animates the reverse when this
        // entry is popped off the back stack.
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out,
                R.anim.push_right_in, R.anim.push_right_out);
        ft.add(R.id.login_mail_root_layout, fragment, fragment.getFragmentTag());
        // The back-stack entry name equals the tag, which is what popBackStackTo in the base
        // fragment looks up.
        ft.addToBackStack(fragment.getFragmentTag());

        try {
            if (bundle != null && !fragment.isStateSaved())
                fragment.setArguments(bundle);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(final LoginMailBaseFragment fragment) {
        addFragment(fragment, null);
    }

    /**
     * Uses replace with no back-stack entry, so popping the stack never removes this first screen.
     * In register mode, an account that reports a successful login gets LoginMailFragment instead
     * of the registration screen.
     */
    public void showInitialFragment() {
        LoginMailBaseFragment fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (launchType == MODE_REGISTER) {
            if (!Account.getInstance().isLoginSucceeded()) {
                fragment = LoginMailRegFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt(LAUNCH_TYPE_KEY, LoginMailRegFragment.MODE_REGISTER);
                fragment.setArguments(bundle);
            } else {
                fragment = LoginMailFragment.newInstance();
            }
        } else {
            fragment = LoginMailRegFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(LAUNCH_TYPE_KEY, LoginMailRegFragment.MODE_BIND);
            fragment.setArguments(bundle);
        }
        ft.replace(R.id.login_mail_root_layout, fragment, fragment.getFragmentTag());
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setGuestureEnable(false);
        setContentView(R.layout.login_mail_main_layout);
        launchType = getIntent().getIntExtra(LAUNCH_TYPE_KEY, MODE_REGISTER);
        // After recreation the fragment manager restores the screens itself, and adding the first
        // one again would stack a duplicate.
        if (savedInstanceState == null)
            showInitialFragment();
        activityHelper = KeyboardAdjuster.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("LoginMailActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the shared request and detaches the keyboard helper attached in onCreate, so
        // neither outlives the activity.
        accountRequest = null;
        if (activityHelper != null) {
            activityHelper.detach();
            activityHelper = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(LAUNCH_TYPE_KEY, launchType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt(LAUNCH_TYPE_KEY, launchType);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the restored value overrides the intent extra. Anything
        // other than register or forget falls back to register; for example, a saved 3 comes back
        // as 1.
        launchType = savedInstanceState.getInt(LAUNCH_TYPE_KEY);
        if (!(launchType == MODE_REGISTER || launchType == MODE_FORGET))
            launchType = MODE_REGISTER;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments are asked in fragment manager order, and the first one whose onBackPressed
        // returns true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null) {
                return super.onKeyDown(keyCode, event);
            }

            for (Fragment f : fragments) {
                if (f instanceof LoginMailBaseFragment && ((LoginMailBaseFragment) f).onBackPressed()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
