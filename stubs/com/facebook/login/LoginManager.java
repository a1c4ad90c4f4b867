// Stand-in for the Facebook SDK's login manager (com.facebook.login.LoginManager). Facebook login is a
// sign-in service and is not rebuilt: a login attempt reports an error to the registered callback,
// as the SDK does when it can't reach Facebook, unless a test's own call has set testResult, which the
// next login hands to the callback as a success.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    /** Set by a test's own call: the next login succeeds with it (then it is cleared). */
    public static LoginResult testResult;

    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> current = callback;
        if (current == null) {
            return;
        }
        final LoginResult result = testResult;
        testResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    current.onSuccess(result);
                } else {
                    current.onError(new FacebookException("Facebook login is not available on this device"));
                }
            }
        });
    }

    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        logInWithReadPermissions(fragment.getActivity(), permissions);
    }
}
