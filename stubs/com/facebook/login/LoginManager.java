// Stand-in for the Facebook SDK's login manager (com.facebook.login.LoginManager). Facebook login is a
// sign-in service and is not rebuilt: a login attempt reports an error to the registered callback,
// as the SDK does when it can't reach Facebook, unless a test's own call has set testResult, which the
// next login hands to the callback as a success. transient__3 is logOut and continue__3
// logInWithReadPermissions; hello.story() is getInstance, u setDefaultAudience, x setLoginBehavior,
// g registerCallback and volatile__3 logInWithReadPermissions from a fragment, under the names some
// callers use.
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
    public static final Holder hello = new Holder();
    /** Set by a test's own call: the next login succeeds with it (then it is cleared). */
    public static LoginResult testResult;

    public static final class Holder {
        public LoginManager story() {
            return INSTANCE;
        }
    }

    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }

    public void transient__3() {
        logOut();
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

    public void continue__3(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }

    public LoginManager u(DefaultAudience defaultAudience) {
        return setDefaultAudience(defaultAudience);
    }

    public LoginManager x(LoginBehavior loginBehavior) {
        return setLoginBehavior(loginBehavior);
    }

    public void g(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        registerCallback(callbackManager, callback);
    }

    public void volatile__3(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        logInWithReadPermissions(fragment.getActivity(), permissions);
    }
}
