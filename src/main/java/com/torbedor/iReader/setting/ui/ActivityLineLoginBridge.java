/*
 * Runs a LINE login to link that account. onCreate registers a bind request whose callback drives
 * the outcome, then starts the LINE SDK login under a progress dialog. A successful login with a
 * token is passed on through LoginNotifier, and the screen then waits for the bind callback to
 * close it. Login failure, cancel, a missing token or a missing auth manager close the screen
 * directly through finishWithFailure. Every exit sets RESULT_OK after a 500 ms delay, and only the
 * bind-complete path adds the isLoginSuccess extra.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import app.account.AccountAuthorizer;
import app.account.AccountBinder;
import app.account.BindCallback;
import app.account.BindRequest;

import app.account2.LoginPresenter;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.login.LineAuthManager;
import jp.elvivan.android.sdk.login.LineLoginFuture;
import jp.elvivan.android.sdk.login.LineLoginFutureListener;

import errors.ErrorMessages;

import social.LoginNotifier;
import social.LoginToken;

public class ActivityLineLoginBridge extends FragmentActivityBase {
    /**
     * Read by the bind callback to pick the analytics label and by the LoginNotifier calls as the
     * platform reported.
     */
    public String loginPlatform;
    /**
     * Each callback posts to the application handler, so dialog, toast and finish calls run on
     * that handler's thread whatever thread the callback arrives on.
     */
    public BindCallback callback = new BindCallback() {

        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(getString(R.string.progressing));
                }
            });
        }

        @Override
        public void onBundComplete(final boolean success, final int errorCode) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();
                    Intent intent = new Intent();
                    if (success) {
                        APP.showToast(R.string.bind_status_success);
                        // An unrecognised platform string sends no analytics event but still
                        // reports success.
                        if ("weixin".equals(loginPlatform)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Wechat", null);
                        } else if ("facebook".equals(loginPlatform)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_FB", null);
                        } else if ("google_plus".equals(loginPlatform)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_G+", null);
                        } else if ("line".equals(loginPlatform)) {
                            BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Line", null);
                        }
                        intent.putExtra("isLoginSuccess", true);

                    } else {
                        // Builds the toast from the generic failure text plus the message
                        // ErrorMessages maps from errorCode.
                        APP.showToast(APP.getString(R.string.bind_status_fail) + ", " + ErrorMessages.getErrorMessage(new LoginPresenter(), errorCode));
                        intent.putExtra("isLoginSuccess", false);
                    }
                    finishWithResult(intent);
                }
            });
        }

        @Override
        public void onBundCancel() {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    APP.showToast(R.string.bind_action_cancel);
                    finishWithFailure();
                }
            });
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, where the base class can read it; the transparent status bar
        // is applied here right after.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.setMainStatusBarTransparent(this);
        // Registers the bind request before the LINE login begins; loginPlatform is assigned
        // immediately afterwards, before the login that reports it is started.
        startBinding("line");
        loginPlatform = "line";
        startLogin();
        BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Line", null);
    }

    public final void startBinding(String platform) {
        AccountBinder mBindQuest = new BindRequest();
        mBindQuest.setCallback(callback);
        new AccountAuthorizer(mBindQuest).authorize(getApplicationContext(), platform);
    }

    public final void startLogin() {
        LineAuthManager authManager = LineSdkContextManager.getSdkContext().getAuthManager();
        // Without an auth manager there is nothing to log in with, so the screen closes through
        // the usual delayed failure path.
        if (authManager == null) {
            finishWithFailure();
            return;
        }
        // Logging out first means the login below starts with no existing LINE session.
        authManager.logout();
        LineLoginFuture future = authManager.login(this);
        future.addFutureListener(new LineLoginFutureListener() {
            @Override
            public void loginComplete(LineLoginFuture future) {
                APP.hideProgressDialog();
                // SUCCESS and CANCELED have their own handlers; every other progress value is
                // treated as a failure.
                switch (future.getProgress()) {
                    case SUCCESS:
                        handleLoginSuccess(future);
                        break;
                    case CANCELED:
                        handleCancel(future);
                        break;
                    default:
                        handleLoginFailure(future);
                }
            }
        });
        // The dialog is shown after the listener is attached; loginComplete hides it through
        // APP.hideProgressDialog.
        showProgressDialog(getString(R.string.progressing));
    }

    public final void handleLoginSuccess(LineLoginFuture future) {
        // A success without a token shows a toast, sends a LoginNotifier failure, and finishes
        // the screen.
        if (future.getAccessToken() == null) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    APP.showToast(R.string.authorize_failure);
                }
            });
            recordLoginError("login error");
            finishWithFailure();
            return;
        }
        // Copies the member id, access token and expiry from the LINE token into a LoginToken
        // tagged "line".
        LoginToken info = new LoginToken("line");
        info.userId = future.getAccessToken().mid;
        info.token = future.getAccessToken().accessToken;
        info.expire = future.getAccessToken().expire;
        // This path does not finish the screen; closing it is left to the bind callback's complete
        // or cancel handler.
        saveAccessToken(info);
    }

    public final void saveAccessToken(LoginToken info) {
        LoginNotifier.notifySuccess(loginPlatform, info);
    }

    public final void handleLoginFailure(LineLoginFuture future) {
        recordLoginError("login error");
        APP.showToast(R.string.authorize_failure);
        finishWithFailure();
    }

    public final void recordLoginError(String cause) {
        LoginNotifier.notifyFailure(loginPlatform, cause);
    }

    public final void handleCancel(LineLoginFuture future) {
        // Reports a cancel to LoginNotifier, then closes the screen without a toast.
        logoutPlatform();
        finishWithFailure();
    }

    public final void logoutPlatform() {
        LoginNotifier.notifyCancel(loginPlatform);
    }


    public final void finishWithFailure() {
        // Closes the screen 500 ms later with RESULT_OK and no data, so callers find no
        // isLoginSuccess extra on this path.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                finishNoAnim();
            }
        }, 500);
    }

    public final void finishWithResult(final Intent intent) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the same 500 ms delay as finishWithFailure, but here the intent carries
                // isLoginSuccess set to true or false.
                setResult(Activity.RESULT_OK, intent);
                finishNoAnim();
            }
        }, 500);
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }
}
