/*
 * Shown after a password-reset mail has gone to mailAccount. Its three buttons return to the start
 * of the flow, resend the mail, or step back one screen. A resend goes through the activity's
 * shared AccountRequest with a RequestCallback that holds this fragment only weakly. The callback
 * toggles a progress dialog and routes outcomes to showResult or showRequestError, which move the
 * UI work onto the main thread. The account comes from the MAIL_ACCOUNT_KEY argument, and without
 * it the screen leaves as soon as it is created.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import errors.ErrorMessages;
import bq.TechEventTracker;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.LoginCallback2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoginMailForgetPwdFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public Button confirmButton;
    public TextView resendButton;
    public TextView restartButton;
    public String mailAccount;
    public RequestCallback requestCallback;

    public static final String TAG = "LoginMailForgetPwdFragment";

    public static LoginMailForgetPwdFragment newInstance() {
        return new LoginMailForgetPwdFragment();
    }


    @Override
    public void initViews(View root) {
        super.initViews(root);
        titleBar.setTitleRes(R.string.login_mail_forget_pwd_title);
        confirmButton = root.findViewById(R.id.login_mail_forget_pwd_confirm);
        resendButton = root.findViewById(R.id.login_mail_forget_pwd_resend);
        restartButton = root.findViewById(R.id.login_mail_forget_pwd_restart);
        confirmButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        // A new callback is made each time the views are built, replacing any earlier one.
        requestCallback = new RequestCallback(this);
    }

    /**
     * Each method does nothing once the fragment has been collected or release has cleared the
     * reference; the progress dialog is then left as it is.
     */
    public static class RequestCallback implements LoginCallback2 {
        public WeakReference<LoginMailForgetPwdFragment> fragmentRef;

        public RequestCallback(LoginMailForgetPwdFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailForgetPwdFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        /**
         * Only resultCode is passed on; the dialog shown in onStart is hidden first.
         */
        @Override
        public void onResult(boolean isExist, int resultCode) {
            LoginMailForgetPwdFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.hideProgressDialog();
                handleResult(fragment, resultCode);
            }
        }

        @Override
        public void onFailure() {
            LoginMailForgetPwdFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.hideProgressDialog();
                handleError(fragment);
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

    public static void handleResult(LoginMailForgetPwdFragment fragment, int resultCode) {
        fragment.showResult(resultCode);
    }

    public static void handleError(LoginMailForgetPwdFragment fragment) {
        fragment.showRequestError();
    }

    /**
     * Leaves silently when the login activity is no longer in front. runOnUiThread runs the block
     * at once on the main thread, or queues it there otherwise.
     */
    public final void showResult(final int resultCode) {
        if (!isActivityValid())
            return;
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 means the mail was sent
                if (resultCode == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    map.put("m", "email");
                    map.put("msg", "");
                    TechEventTracker.trackInfo("login", "login_success", map);
                    showTipRes(R.string.login_mail_send_succ);
                } else {
                    // Any non-zero code is tracked as a failure and shown as the message
                    // ErrorMessages maps to that code.
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    map.put("m", "email");
                    map.put("msg", "");
                    TechEventTracker.trackError("login", "login_failure", map);
                    String tip = ErrorMessages.getErrorMessage(null, resultCode);
                    showTip(tip);
                }
            }
        });
    }

    public final void showRequestError() {
        if (!isActivityValid())
            return;
        // The error tip goes through the application handler rather than the activity, but only
        // after the same activity check.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showTipRes(R.string.login_mail_request_error);
            }
        });
    }

    public final void resendMail() {
        // A getNetType result of -1 shows the network-invalid tip and sends no request.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }
        // The old tip is cleared so a previous message does not stay up while the new request
        // runs.
        clearInputTip();
        getRequest().requestEmailCheck(mailAccount, requestCallback);
    }

    @Override
    public void onClick(View v) {
        // Confirm empties the whole back stack, leaving the first screen of the flow; restart goes
        // back a single step.
        if (v.equals(confirmButton)) {
            popAllBackStack();
        } else if (v.equals(resendButton)) {
            resendMail();
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getModeName(), null);
        } else if (v.equals(restartButton)) {
            popBackStackOrFinish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account must come from the arguments; if it is missing or empty, the screen steps
        // back or closes the activity right away.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mailAccount = bundle.getString(LoginMailActivity.MAIL_ACCOUNT_KEY);
        }
        if (TextUtils.isEmpty(mailAccount))
            popBackStackOrFinish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_forget_pwd_layout;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Releasing the callback here means a request that completes after detach finds no fragment
     * and changes nothing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (requestCallback != null) {
            requestCallback.release();
            requestCallback = null;
        }
    }

}
