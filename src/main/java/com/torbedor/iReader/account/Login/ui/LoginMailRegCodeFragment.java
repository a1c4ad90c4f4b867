/*
 * Lets the user enter an emailed code and verify it. Before that, onCreate reads the address,
 * password and launch mode from the arguments, and initViews wires the views and asks for the
 * first code. The mode picks the flow: mode 1 requests "login" codes and every other mode requests
 * "bind" codes; on confirm, mode 3 calls verifyBindCode and the others call verifyCode. Server
 * replies come back through three static callback classes, which hold the fragment weakly and
 * forward to the on...Result handlers; those handlers switch to the UI thread before touching
 * views. onDetach clears the weak references and the requester's callbacks, so replies that arrive
 * later are dropped.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bq.TechEventTracker;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.AccountChangeCallback;
import app.account.LoginRequester;
import app.account.AuthListener;
import app.account.LoginCallback;
import app.account.LoginType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import errors.ErrorMessages;

/**
 * 邮箱注册码界面
 */
public class LoginMailRegCodeFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginMailRegCodeFragment";
    public EditText codeEditText;
    public Button confirmButton;
    public Button alreadyActiveButton;
    public TextView resendView;
    public TextView restartView;
    public TextView exitView;
    public ImageView clearButton;
    public LinearLayout contentLayout;
    /**
     * Counts failed verifications since initCallbacks last reset it; countSend shows a tip when
     * the count reaches 3.
     */
    public int sendCount;
    public String mailAccount;
    public String mailPassword;
    /**
     * Created lazily by bindMail and used only for the email login; code sending and verifying go
     * through getRequest() instead.
     */
    public LoginRequester mailRequest;
    public ResendCallback resendCallback;
    public SendCallback sendCallback;
    public VerifyCallback verifyCallback;
    /**
     * Set in onCreate when the mode or the account is unusable and the screen is being left, so
     * initCallbacks skips the first code request.
     */
    private boolean leaving;

    /**
     * Receives the outcome of bindMail's login. The progress dialog is hidden at once, and the
     * result is handled on the application handler.
     */
    public LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLoginStart() {
            APP.showProgressDialog(getString(R.string.progressing));
        }

        @Override
        public void onLoginResult(final boolean success, final int errno, String pcodeSid, boolean newPhoneNum, boolean merged) {
            APP.hideProgressDialog();
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        onEmailBound();
                        BEvent.gaEvent(TAG, "button_press", "click_maildone", null);
                    } else {
                        if (errno == 30001) {//未激活
                            showTipRes(R.string.login_not_active);
                        } else {
                            // Any error other than the not-activated one leaves the flow by
                            // popping every back-stack entry.
                            popAllBackStack();
                        }
                    }
                }
            });
        }
    };
    /**
     * Passed to the requester in bindMail; it blocks the login thread until the switch-account
     * dialog is answered.
     */
    public AccountChangeCallback accountChangeListener = new LoginMailRegCodeFragment$AccountChangeHandler(this);

    public static LoginMailRegCodeFragment newInstance() {
        LoginMailRegCodeFragment fragment = new LoginMailRegCodeFragment();
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Mode 3 gets the bind title and hides the exit link; every other mode uses the
        // registration title and keeps the exit link.
        if (mode == 3) {
            titleBar.setTitleRes(R.string.account_mail_bind_title);
        } else {
            titleBar.setTitleRes(R.string.login_mail_reg_title);
        }
        codeEditText = (EditText) rootView.findViewById(R.id.login_mail_reg_code);
        confirmButton = (Button) rootView.findViewById(R.id.login_mail_reg_code_confirm);
        alreadyActiveButton = (Button) rootView.findViewById(R.id.login_mail_reg_already_active);
        resendView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_resend);
        restartView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_restart);
        exitView = (TextView) rootView.findViewById(R.id.login_mail_reg_code_exit);
        clearButton = (ImageView) rootView.findViewById(R.id.login_mail_reg_code_clear);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        if(mode == 3){
            exitView.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(this);
        alreadyActiveButton.setOnClickListener(this);
        resendView.setOnClickListener(this);
        restartView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Taps on the root view or the content layout reach onClick, which only hides the
        // keyboard.
        rootView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled and the clear icon shown only while the trimmed text is
                // non-empty; for example, three spaces leave confirm disabled and the icon
                // invisible.
                String code = codeEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    confirmButton.setEnabled(true);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setEnabled(false);
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Placed after the views are bound, because the send callbacks show tips and toggle
        // resendView.
        initCallbacks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_code_layout;
    }

    /**
     * Empty address or password shows a tip and leaves the screen, so every caller must return at
     * once on false.
     */
    public final boolean isAccountValid() {
        if (TextUtils.isEmpty(mailAccount) || TextUtils.isEmpty(mailPassword)) {
            showTipRes(R.string.login_mail_account_null_exit);
            popBackStackOrFinish();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles errors from the first code request, which reach it through SendCallback.onError. It
     * re-enables the resend link that onStart disabled, and it reports errno 0 as sent and any
     * other value as a failed send. Nothing happens once the activity is no longer valid.
     */
    public final void onResendResult(final int errno) {
        if (!isActivityValid())
            return;
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResendEnabled(true);
                if (errno != 0) {
                    showTip(APP.getString(R.string.login_mail_active_send_fail));
                } else {
                    showTip(APP.getString(R.string.login_mail_active_send_succ));
                }
            }
        });
    }

    /**
     * Handles a verification result. In mode 1, success calls onEmailBound; in other modes,
     * success opens BindMailStatusFragment with the address and logs a success event. On failure
     * every mode logs the mapped message, shows it (or falls back to onRequestError when it is
     * empty) and counts the failure. The closing analytics event runs on the calling thread, not
     * inside the UI runnable.
     */
    public final void onActiveResult(final boolean success, final int errno) {
        if (!isActivityValid())
            return;
        if (mode == 1) {
            APP.getCurrActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        onEmailBound();
                    } else {
                        String emsg = ErrorMessages.getErrorMessage(null, errno);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("c", Account.getInstance().getUserName());
                        map.put("m", "email");
                        map.put("msg", emsg);
                        TechEventTracker.trackError("login", "login_failure", map);
                        if (TextUtils.isEmpty(emsg)) {
                            onRequestError();
                        } else {
                            showTip(emsg);
                        }
                        countSend();
                    }
                }
            });
        } else {
            APP.getCurrActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        Bundle args = new Bundle();
                        args.putString("mailAccount", mailAccount);
                        addFragment(BindMailStatusFragment.newInstance(), args);
                        ErrorMessages.getErrorMessage(null, errno);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("c", Account.getInstance().getUserName());
                        map.put("m", "email");
                        map.put("msg", "");
                        TechEventTracker.trackInfo("login", "login_success", map);
                    } else {
                        String emsg = ErrorMessages.getErrorMessage(null, errno);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("c", Account.getInstance().getUserName());
                        map.put("m", "email");
                        map.put("msg", emsg);
                        TechEventTracker.trackError("login", "login_failure", map);
                        if (TextUtils.isEmpty(emsg)) {
                            onRequestError();
                        } else {
                            showTip(emsg);
                        }
                        countSend();
                    }
                }
            });

        }
        if (success) {
            BEvent.gaEvent("LoginMailActivity", "mail-active_succ", getModeName(), null);
        } else {
            BEvent.gaEvent("LoginMailActivity", "mail-active_fail", getModeName(), null);
        }
    }

    /**
     * Posts through the application handler instead of the current activity, and re-enables resend
     * so the user can retry after the request fails.
     */
    public final void onRequestError() {
        if (!isActivityValid())
            return;
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                setResendEnabled(true);
                showTipRes(R.string.login_mail_request_error);
            }
        });
    }

    /**
     * Handles errors from a user-triggered resend, which reach it through ResendCallback.onError.
     * errno 0 means sent. Otherwise the mapped message is shown, and when there is none, the
     * unknown-error text is formatted with the errno value.
     */
    public final void onSendResult(final int errno) {
        if (!isActivityValid())
            return;
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errno != 0) {
                    String emsg = ErrorMessages.getErrorMessage(null, errno);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("c", Account.getInstance().getUserName());
                    map.put("m", "email");
                    map.put("msg", emsg);
                    TechEventTracker.trackError("login", "login_failure", map);
                    showTip(TextUtils.isEmpty(emsg) ? String.format(APP.getString(R.string.login_mail_unknow_error), errno) : emsg);
                } else {
                    showTipRes(R.string.login_mail_send_succ);
                }
            }
        });
    }

    public final void countSend() {
        // The count is incremented before the check, so the tip shows on the third failure only:
        // counts 1 and 2 show nothing, 3 shows it, and 4 onward show nothing until initCallbacks
        // resets the count.
        if (++sendCount == 3) {
            showTip(APP.getString(R.string.login_mail_active_sended));
        }
    }

    /**
     * Callbacks are recreated and the count reset each time views are initialised. The first code
     * is then requested, unless onCreate is leaving this screen, without the network check that
     * resendCode makes.
     */
    public final void initCallbacks() {
        sendCount = 0;
        resendCallback = new ResendCallback(this);
        sendCallback = new SendCallback(this);
        verifyCallback = new VerifyCallback(this);
        /* 主动请求一次 */
        if (!leaving)
            requestCode();
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            codeEditText.setText("");
        } else if (v == confirmButton) {
            // The text is sent as typed, without the trimming the watcher used to enable this
            // button.
            String code = codeEditText.getText().toString();
            hideKeyboard(codeEditText);
            if (mode == 3)
                verifyBindCode(code);
            else
                verifyCode(code);
            BEvent.gaEvent("LoginMailActivity", "c-mail-active", getModeName(), null);
        } else if (v == alreadyActiveButton) {
            // Mode 1 retries the email login with the stored credentials; mode 3 reports RESULT_OK
            // to the calling activity and finishes it; other modes only log the click.
            if (mode == 1) {
                bindMail(mailAccount, mailPassword);
            } else if (mode == 3) {
                if (activity != null)
                    activity.setResult(Activity.RESULT_OK);
                finishActivity();
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-actived", getModeName(), null);
        } else if (v == resendView) {
            resendCode();
            BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getModeName(), null);
        } else if (v == restartView) {
            // Mode 1 returns to the back-stack entry tagged LoginMailRegFragment; mode 3 clears
            // the whole back stack; other modes only log the click.
            if (mode == 1) {
                popBackStackTo("LoginMailRegFragment");
            } else if (mode == 3) {
                popAllBackStack();
            }
            BEvent.gaEvent("LoginMailActivity", "c-mail-change", getModeName(), null);
        } else if (v == exitView) {
            finishActivity();
            BEvent.gaEvent("LoginMailActivity", "c-mail-phone", getModeName(), null);
        } else if (v == rootView || v == contentLayout) {
            hideKeyboard(codeEditText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the address, password and mode keep their existing values.
        if (args != null) {
            mailAccount = args.getString("mailAccount");
            mailPassword = args.getString("mailPwd");
            mode = args.getInt("launchType", 0);
        }
        // An invalid mode leaves at once. Otherwise isAccountValid checks the credentials and
        // leaves by itself when they are empty, so either way leaving ends up true and
        // initCallbacks will not request a code.
        leaving = !isValidMode();
        if (leaving)
            popBackStackOrFinish();
        else
            leaving = !isAccountValid();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the weak references are cleared, later server replies reach no fragment, and
        // detaching the requester's callbacks keeps the login result and the switch dialog away
        // from this fragment.
        releaseCallbacks();
        if (mailRequest != null) {
            mailRequest.setCallback(null);
            mailRequest.setAccountChangeCallback(null);
            mailRequest = null;
        }
        loginListener = null;
        accountChangeListener = null;
    }

    public final void bindMail(String account, String password) {
        // The requester is built once with both listeners and then reused for repeated login
        // attempts.
        if (mailRequest == null) {
            mailRequest = new LoginRequester();
            mailRequest.setCallback(loginListener);
            mailRequest.setAccountChangeCallback(accountChangeListener);
        }
        mailRequest.loginSafely(LoginType.Email, account, password);
    }

    public final void resendCode() {
        if (!isAccountValid()) {
            return;
        }
        // A net type of -1 is treated as no connection: a tip is shown and no request is sent.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }
        clearInputTip();
        // Uses resendCallback, so progress shows as a dialog and errors are reported through
        // onSendResult.
        getRequest().sendCode(mailAccount, mailPassword, mode == 1 ? "login" : "bind", resendCallback);
    }

    /**
     * Clears each callback's weak reference before dropping it, so a reply that arrives later
     * finds no fragment and does nothing.
     */
    public final void releaseCallbacks() {
        if (sendCallback != null) {
            sendCallback.release();
            sendCallback = null;
        }
        if (resendCallback != null) {
            resendCallback.release();
            resendCallback = null;
        }
        if (verifyCallback != null) {
            verifyCallback.release();
            verifyCallback = null;
        }
    }

    /**
     * 请求激活码对应的接口e
     */
    public final void requestCode() {
        // Unlike resendCode, this checks neither the credentials nor the network, and its progress
        // appears as a tip through sendCallback.
        getRequest().sendCode(mailAccount, mailPassword, mode == 1 ? "login" : "bind", sendCallback);
    }

    public final void setResendEnabled(boolean enabled) {
        resendView.setEnabled(enabled);
    }

    public final void verifyBindCode(String code) {
        if (!isAccountValid()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }
        clearInputTip();
        // The same checks as verifyCode guard this, and both share verifyCallback, so either
        // result ends in onActiveResult.
        getRequest().verifyBindCode(mailAccount, code, verifyCallback);
    }

    public final void verifyCode(String code) {
        if (!isAccountValid()) {
            return;
        }
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showTip(APP.getString(R.string.cartoon_download_network_prompt));
            return;
        }
        clearInputTip();
        getRequest().verifyCode(mailAccount, code, verifyCallback);
    }

    /**
     * Reports the first code request. onStart shows a sending tip and disables the resend link
     * until onResendResult re-enables it. Each method does nothing once the fragment has been
     * collected or the reference released.
     */
    public static class SendCallback implements AuthListener {

        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public SendCallback(LoginMailRegCodeFragment fragment) {
            this.fragmentRef = new WeakReference<LoginMailRegCodeFragment>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showTip(APP.getString(R.string.login_mail_active_sending));
                fragment.setResendEnabled(false);
            }
        }

        @Override
        public void onError(int errno, String msg) {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onResendResult(errno);
            }
        }

        @Override
        public void onRequestError() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onRequestError();
            }
        }

        public void release() {
            // After this every later callback finds null and returns without acting.
            fragmentRef.clear();
        }
    }

    /**
     * Reports a user-triggered resend with a progress dialog. The dialog is hidden before the
     * fragment check, so it closes even when the fragment is gone.
     */
    public static class ResendCallback implements AuthListener {

        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public ResendCallback(LoginMailRegCodeFragment fragment) {
            this.fragmentRef = new WeakReference<LoginMailRegCodeFragment>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onError(int errno, String msg) {
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onSendResult(errno);
            }
        }

        @Override
        public void onRequestError() {
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onRequestError();
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

    /**
     * Reports code verification, with a progress dialog while it runs, and passes success and
     * errno to onActiveResult.
     */
    public static class VerifyCallback implements LoginCallback {

        public WeakReference<LoginMailRegCodeFragment> fragmentRef;

        public VerifyCallback(LoginMailRegCodeFragment fragment) {
            this.fragmentRef = new WeakReference<LoginMailRegCodeFragment>(fragment);
        }

        @Override
        public void onLoginStart() {
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onLoginResult(boolean success, int errno, String pcodeSid, boolean newPhoneNum, boolean merged) {
            // Hidden before the fragment check, so the dialog closes even if the fragment has been
            // released.
            APP.hideProgressDialog();
            LoginMailRegCodeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onActiveResult(success, errno);
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

}
