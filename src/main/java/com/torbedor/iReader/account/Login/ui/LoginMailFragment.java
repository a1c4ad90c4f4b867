/*
 * Email-and-password login screen. initViews binds the inputs and buttons, and a single
 * TextWatcher on both fields enables the login button only while both hold non-blank text. onClick
 * routes taps to login, password visibility, clearing the account, or the reset and registration
 * fragment. doLogin validates the input, then lazily builds one LoginRequester wired to
 * loginCallback and to an AccountChangeHandler, which may hold the login during an account switch
 * and reports back through setMergeFinished. onDetach unhooks both callbacks from the requester
 * and clears the listener fields.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.torbedor.iReader.ui.extension.view.FixedAutoCompleteTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import app.account.AccountChangeCallback;
import app.account.LoginCallback;
import app.account.LoginType;
import app.account.LoginRequester;

import app.account2.EmailSuggestAdapter;

import pm.StringUtil;

import java.util.HashMap;
import java.util.Map;

import errors.ErrorMessages;

public class LoginMailFragment extends LoginMailBaseFragment implements View.OnClickListener {
    public static final String TAG = "LoginMailFragment";

    public FixedAutoCompleteTextView accountInput;

    public EditText pwdInput;

    public Button loginButton;

    public TextView forgetPwdView;

    public TextView registerView;

    /**
     * True while the password is shown as plain text; flipped after each tap on pwdShowButton.
     */
    public boolean pwdVisible = false;

    /**
     * Null until the first doLogin that passes validation, then reused for every later attempt.
     */
    public LoginRequester mailLoginManager;

    public ImageView pwdShowButton;

    public ImageView accountClearButton;

    public ZYShadowLinearLayout shadowLayout;

    /**
     * Shared by both inputs, so a change to either field re-evaluates the button and both icon
     * visibilities together.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(accountInput.getText().toString().trim())
                    || TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
            // INVISIBLE rather than GONE keeps each icon's space in the layout, so the inputs do
            // not shift as text appears or disappears.
            if (!TextUtils.isEmpty(accountInput.getText().toString().trim()))
                accountClearButton.setVisibility(View.VISIBLE);
            else {
                accountClearButton.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(pwdInput.getText().toString().trim())) {
                pwdShowButton.setVisibility(View.VISIBLE);
            } else {
                pwdShowButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    public static LoginMailFragment newInstance() {
        return new LoginMailFragment();
    }

    public LoginCallback loginCallback = new LoginCallback() {

        @Override
        public void onLoginStart() {
            APP.showProgressDialog(getString(R.string.progressing));
        }

        @Override
        public void onLoginResult(final boolean success, final int errno, String pcodeSid, boolean newPhoneNum, boolean onLine) {
            // The progress dialog is hidden right away, while the tip and success handling are
            // posted to the application handler to run there.
            APP.hideProgressDialog();
            IreaderApplication.getInstance().getHandler().post(() -> {
                if (success) {
                    onEmailBound();
                    BEvent.gaEvent("LoginMailActivity", "login-mail-succ", null, null);
                } else {
                    String msg = ErrorMessages.getErrorMessage(null, errno);
                    // An empty or null message gives the generic errno tip only while no merge has
                    // finished; once mergeFinished is true the same empty or null text goes to
                    // showTip instead. Example: a declined merge followed by a failed login with
                    // no mapped message shows no generic tip.
                    if (TextUtils.isEmpty(msg) && !mergeFinished) {
                        showTipRes(R.string.login_errno_30002);
                    } else {
                        showTip(msg);
                    }
                    BEvent.gaEvent("LoginMailActivity", "login-mail-fail", "error" + errno, null);
                }
            });
        }
    };
    /**
     * Set to true by AccountChangeHandler when the merge is declined and by MergeRequestListener
     * when the merge fails; nothing in this class resets it to false.
     */
    public boolean mergeFinished = false;

    /**
     * Handed to the requester in doLogin so that an account switch during login is first put
     * through the merge decision.
     */
    public AccountChangeCallback accountChangeListener = new AccountChangeHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_layout;
    }

    @Override
    public String getFragmentTag() {
        return "LoginMailFragment";
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        titleBar.setTitleRes(R.string.login_mail_title);
        shadowLayout = (ZYShadowLinearLayout) rootView.findViewById(R.id.login_mail_shadow_layout);
        accountInput = (FixedAutoCompleteTextView) rootView.findViewById(R.id.login_mail_account);
        pwdInput = (EditText) rootView.findViewById(R.id.login_mail_pwd);
        loginButton = (Button) rootView.findViewById(R.id.login_mail_login);
        forgetPwdView = (TextView) rootView.findViewById(R.id.login_mail_forget_pwd);
        registerView = (TextView) rootView.findViewById(R.id.login_mail_register);
        accountClearButton = (ImageView) rootView.findViewById(R.id.login_mail_account_clear);
        pwdShowButton = (ImageView) rootView.findViewById(R.id.login_mail_pwd_show);
        // Layout positions and heights are only valid after the first layout pass, so the margin
        // is computed then and the listener removes itself to run once.
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateBottomMargin();
                bottomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        EmailSuggestAdapter.attachTo(accountInput);
        loginButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        pwdShowButton.setOnClickListener(this);
        accountClearButton.setOnClickListener(this);
        // A tap outside the fields reaches onClick on the root view and hides the keyboard.
        rootView.setOnClickListener(this);
        accountInput.addTextChangedListener(textWatcher);
        pwdInput.addTextChangedListener(textWatcher);
    }

    public final void doLogin(String mailAccount, String password) {
        // Only both fields empty gives the account-is-empty tip; an empty account with a password
        // present goes on to the email check.
        if (TextUtils.isEmpty(mailAccount) && TextUtils.isEmpty(password)) {
            showTip(APP.getString(R.string.login_mail_account_is_null));
            return;
        }
        if (!StringUtil.isEmail(mailAccount)) {
            showTip(APP.getString(R.string.login_mail_account_not_vaild));
            return;
        }
        int netType = DeviceInfor.getNetType(APP.getAppContext());
        // A net type of -1 gets the network-invalid tip and no request is made.
        if (netType == -1) {
            showTip(APP.getString(R.string.login_network_invalid));
            return;
        }

        clearInputTip();
        hideKeyboard(accountInput, pwdInput);
        // The callbacks are attached only when the requester is created, so every later login goes
        // through the same loginCallback and accountChangeListener.
        if (mailLoginManager == null) {
            mailLoginManager = new LoginRequester();
            mailLoginManager.setCallback(loginCallback);
            mailLoginManager.setAccountChangeCallback(accountChangeListener);
        }

        mailLoginManager.loginSafely(LoginType.Email, mailAccount, password);
    }

    /**
     * On a pad the resource top margin is used as is. On a phone the top margin is chosen so that
     * bottomView ends bottomMargin above the screen height: with height 1920, bottomView 60,
     * forget link at y 1200 and 40 high, and bottomMargin 30, the top margin is 1920-60-1200-40-30
     * = 590.
     */
    public final void updateBottomMargin() {
        if (forgetPwdView == null || bottomView == null) {
            return;
        }
        int topMargin = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_top);
        int bottomMargin = APP.getResources().getDimensionPixelOffset(R.dimen.login_bottom_text_margin_bottom);
        if (!APP.isPad()) {
            DisplayMetrics metrics = APP.getDisplayMetrics(getContext());
            int[] location = new int[2];
            forgetPwdView.getLocationInWindow(location);
            topMargin = metrics.heightPixels - bottomView.getHeight()
                    - location[1] - forgetPwdView.getHeight() - bottomMargin;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
        // New params get both margins and horizontal centering; existing params keep their own
        // bottom margin and only the top margin is replaced.
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = bottomMargin;
            params.topMargin = topMargin;
        } else {
            params.topMargin = topMargin;
        }
        bottomView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v == pwdShowButton) {
            // Switches between masked and plain display, and the icon is changed to the other
            // drawable each time.
            if (pwdVisible) {
                pwdShowButton.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdShowButton.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Moves the cursor to the end of the text after the transformation changes.
            pwdInput.setSelection(pwdInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        } else if (v == accountClearButton) {
            accountInput.setText("");
        } else if (v == loginButton) {
            doLogin(accountInput.getText().toString().trim(), pwdInput.getText().toString().trim());
            BEvent.gaEvent("LoginMailActivity", "c-mail-ok", null, null);

        } else if (v == forgetPwdView) {
            Bundle args = new Bundle();
            // launchType 2 opens the shared registration fragment in its forgot-password mode; the
            // register branch below passes 1.
            args.putInt("launchType", 2);
            addFragment(LoginMailRegFragment.newInstance(), args);
            BEvent.gaEvent("LoginMailActivity", "c-for-mail", null, null);

        } else if (v == registerView) {
            // If a registration fragment is already on the back stack, it pops back to it instead
            // of adding a second one.
            boolean isContains = getFragmentManager() != null && getFragmentManager().findFragmentByTag("LoginMailRegFragment") != null;
            if (isContains) {
                popBackStackOrFinish();
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("c", Account.getInstance().getUserName());
                TechEventTracker.trackInfo(TechEventTracker.SubType.LOGIN.name(), "r_start_auto_register", map);
                Bundle args = new Bundle();
                args.putInt("launchType", 1);
                addFragment(LoginMailRegFragment.newInstance(), args);

                BEvent.gaEvent("LoginMailActivity", "c-reg-mail", null, null);
            }
        } else if (v == rootView) {
            hideKeyboard(accountInput, pwdInput);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the screen height, so the phone margin is recomputed and the shadow
        // top is reset.
        updateBottomMargin();
        if (shadowLayout != null) {
            shadowLayout.resetShadowTop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches both callbacks so that results arriving after detach are not delivered to this
        // fragment.
        if (mailLoginManager != null) {
            mailLoginManager.setCallback(null);
            mailLoginManager.setAccountChangeCallback(null);
        }
        textWatcher = null;
        accountChangeListener = null;
        loginCallback = null;
    }

    /**
     * Called from AccountChangeHandler and MergeRequestListener while an account switch is being
     * decided.
     */
    public void setMergeFinished(boolean mergeFinished) {
        this.mergeFinished = mergeFinished;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
