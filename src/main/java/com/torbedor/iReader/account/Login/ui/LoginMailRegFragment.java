/*
 * Runs the first screen of three mail flows, chosen by the "launchType" argument: register (1),
 * forgot password (2) and bind mail (3). onCreate reads the mode, and initViews then uses it to
 * pick the title, show the password section everywhere except mode 2 and show the go-back link
 * only in mode 1. Confirm validates the input on the device and checks the network. Modes 1 and 3
 * then ask the server whether the address exists through ExistCheckCallback, and mode 2 requests
 * an email check through CodeCallback. Both callbacks hold the fragment weakly and report back,
 * and on success navigateNext pushes the next fragment with a Bundle; onDetach drops the
 * callbacks.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.LoginCallback2;
import app.account2.EmailSuggestAdapter;

import java.lang.ref.WeakReference;

import errors.ErrorMessages;
import pm.StringUtil;

/**
 * One onClick serves every clickable view here and picks the branch by comparing view identity.
 */
public class LoginMailRegFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginMailRegFragment";

    public EditText pwdInput;
    public ImageView pwdShowIcon;
    /**
     * True while the password shows as plain text; it starts masked and flips after each tap on
     * pwdShowIcon.
     */
    public boolean pwdVisible = false;
    public AutoCompleteTextView accountInput;
    public TextView goBackView;
    /**
     * This stub is inflated only when mode is not 2, so in forgot-password mode pwdInput and
     * pwdShowIcon stay null and anything that touches them must depend on mode.
     */
    public ViewStub pwdViewStub;
    public Button confirmButton;
    public ImageView clearAccountButton;
    public ExistCheckCallback existCheckCallback;
    public CodeCallback codeCallback;

    /**
     * Filled with the trimmed input by validateInput and read later by doRegister,
     * sendForgetPwdCode and navigateNext; mailPwd stays unset in mode 2.
     */
    public String mailAccount;
    public String mailPwd;

    /**
     * Shortest password accepted after trimming; "abc12" (5 characters) is rejected.
     */
    public static final int MIN_PWD_LENGTH = 6;

    public static LoginMailRegFragment newInstance() {
        return new LoginMailRegFragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        accountInput = view.findViewById(R.id.login_mail_register_account);
        confirmButton = view.findViewById(R.id.login_mail_register_confirm);
        goBackView = view.findViewById(R.id.login_mail_register_goback);
        clearAccountButton = view.findViewById(R.id.login_mail_register_account_clear);
        pwdViewStub = view.findViewById(R.id.reg_pwd_viewstub);
        EmailSuggestAdapter.attachTo(accountInput);
        // launch type: 1 register, 2 forgot password, 3 bind mail
        if (mode == 1) {
            titleBar.setTitleRes(R.string.login_mail_reg_title);
        } else if (mode == 2) {
            titleBar.setTitleRes(R.string.login_mail_forget_pwd_title);
        } else if (mode == 3) {
            titleBar.setTitleRes(R.string.account_mail_bind_title);
        }
        // The forgot-password flow collects only the address on this screen.
        if (mode != 2) {
            initPwdView(view);
        }
        if (mode != 1) {
            goBackView.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(this);
        goBackView.setOnClickListener(this);
        clearAccountButton.setOnClickListener(this);
        // A tap on the background hides the keyboard (see onClick).
        rootView.setOnClickListener(this);
        accountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces keeps confirm disabled;
                // INVISIBLE hides the clear icon but keeps its layout space.
                if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                    confirmButton.setEnabled(true);
                    clearAccountButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setEnabled(false);
                    clearAccountButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        codeCallback = new CodeCallback(this);
        existCheckCallback = new ExistCheckCallback(this);
    }

    //客户端验证
    private boolean validateInput() {
        // Checks run in order (empty, email format, then the password rules outside mode 2), and
        // the first failure shows one tip and returns false; this method also stores the values
        // the request and navigation steps read.
        mailAccount = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(mailAccount)) {
            showTip(APP.getString(R.string.login_mail_account_is_null));
            return false;
        }
        if (!StringUtil.isEmail(mailAccount)) {
            showTip(APP.getString(R.string.login_mail_account_not_vaild));
            return false;
        }
        if (mode != 2) {
            // Trimming comes before the length check, so "  abcde " becomes "abcde" (length 5) and
            // fails.
            mailPwd = pwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(mailPwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_is_null));
                return false;
            } else if (mailPwd.length() < MIN_PWD_LENGTH) {
                showTip(APP.getString(R.string.login_mail_pwd_len_not_valid));
                return false;
            } else if (!StringUtil.isWordOnly(mailPwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_char_not_valid));
                return false;
            }
        }

        return true;
    }

    public final void doRegister() {
        // Sends the address from the last validateInput; the answer reaches onExistCheckResult
        // through ExistCheckCallback.onResult.
        getRequest().checkAccountExist(mailAccount, existCheckCallback);
    }

    public final void navigateNext() {
        // Carries "mailAccount" and "launchType" to the next screen, and the password only for
        // modes 1 and 3; any other mode pushes nothing.
        Bundle args = new Bundle();
        args.putString("mailAccount", mailAccount);
        args.putInt("launchType", mode);
        if (mode == 1 || mode == 3) {
            args.putString("mailPwd", mailPwd);
            addFragment(LoginMailRegCodeFragment.newInstance(), args);
        } else if (mode == 2) {
            addFragment(LoginMailForgetPwdFragment.newInstance(), args);
        }
    }

    public final void onExistCheckResult(final boolean isExist) {
        // Returns early when isActivityValid fails; otherwise the UI work goes through the current
        // activity's runOnUiThread.
        if (!isActivityValid()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing address stops the flow with a tip, and a free one moves on.
                if (isExist) {
                    showTip(APP.getString(R.string.login_mail_account_exist));
                } else {
                    navigateNext();
                }
            }
        });
    }

    /**
     * Despite the name, this handles success too: errno 0 continues to the next screen. For an
     * errno of 5 with no known message, the unknown-error template is formatted with 5.
     */
    public final void onCodeError(final int errno) {
        if (!isActivityValid()) {
            return;
        }
        APP.getCurrActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errno == 0) {
                    navigateNext();
                } else {
                    String tip = ErrorMessages.getErrorMessage(null, errno);
                    if (TextUtils.isEmpty(tip)) {
                        tip = String.format(APP.getString(R.string.login_mail_unknow_error), errno);
                    }
                    showTip(tip);
                }
            }
        });
    }

    public final void onRequestError() {
        // Posts to the application's handler rather than to the current activity.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showTipRes(R.string.login_mail_request_error);
            }
        });

    }

    public final void initPwdView(View view) {
        // The stub must be inflated before findViewById can find the password views, and a
        // ViewStub can be inflated only once, so this runs a single time from initViews.
        pwdViewStub.inflate();
        pwdInput = view.findViewById(R.id.login_mail_register_pwd);
        pwdShowIcon = view.findViewById(R.id.login_mail_register_pwd_show);
        pwdShowIcon.setOnClickListener(this);
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show/hide icon appears only when the trimmed password is not empty.
                String pwd = pwdInput.getText().toString().trim();
                if (!(TextUtils.isEmpty(pwd))) {
                    pwdShowIcon.setVisibility(View.VISIBLE);
                } else {
                    pwdShowIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Clears the weak references so late results reach no fragment, then nulls the fields so a
     * second call does nothing.
     */
    public final void releaseCallbacks() {
        if (existCheckCallback != null) {
            existCheckCallback.release();
            existCheckCallback = null;
        }
        if (codeCallback != null) {
            codeCallback.release();
            codeCallback = null;
        }
    }

    public final void sendForgetPwdCode() {
        // The result comes back through CodeCallback.onResult as an errno handled by onCodeError.
        getRequest().requestEmailCheck(mailAccount, codeCallback);
    }

    @Override
    public void onClick(View v) {
        if (v == pwdShowIcon) {
            // A visible password goes back to masked and a masked one becomes plain; the icon
            // shows the action the next tap will take.
            if (pwdVisible) {
                pwdShowIcon.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdShowIcon.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation change.
            pwdInput.setSelection(pwdInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        }
        // This is a separate if from the icon check, but each view matches at most one branch.
        if (v == clearAccountButton) {
            accountInput.setText("");
        } else if (v == confirmButton) {
            if (!validateInput()) {
                return;
            }
            // A network type of -1 counts as no connection; this check comes after local
            // validation, so input errors are shown first.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                showTip(APP.getString(R.string.login_network_invalid));
                return;
            }
            clearInputTip();
            hideKeyboard(accountInput);
            if (mode == 1 || mode == 3) {
                doRegister();
            } else if (mode == 2) {
                sendForgetPwdCode();
            }
            // The analytics event is logged after the request is sent and is labelled with the
            // mode name.
            BEvent.gaEvent("LoginMailActivity", "c-mail-acc", getModeName(), null);
        } else if (v == goBackView) {
            // If a fragment tagged "LoginMailFragment" is already held by the manager, popping
            // returns to it; otherwise a new one is added.
            if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("LoginMailFragment") != null) {
                popBackStackOrFinish();
            } else {
                addFragment(LoginMailFragment.newInstance(), null);
            }
        } else if (v == rootView) {
            hideKeyboard(accountInput);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_layout;
    }

    @Override
    public String getFragmentTag() {
        return "LoginMailRegFragment";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives mode 0; a null Bundle leaves mode as the base class set it.
            mode = args.getInt("launchType", 0);
        }
        // A launch type that is not valid leaves the screen at once.
        if (!isValidMode()) {
            popBackStackOrFinish();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the callbacks so a pending request can no longer call into this detached
        // fragment.
        releaseCallbacks();
    }

    /**
     * A static class with a WeakReference, so a pending request does not keep the fragment alive.
     * onStart shows the progress dialog only while the fragment exists, but onResult and onFailure
     * always hide it, so the dialog closes even after the fragment is gone.
     */
    public static class ExistCheckCallback implements LoginCallback2 {
        public WeakReference<LoginMailRegFragment> fragmentRef;

        public ExistCheckCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onResult(boolean isExist, int errno) {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onExistCheckResult(isExist);
            }
        }

        @Override
        public void onFailure() {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onRequestError();
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

    /**
     * Has the same shape as ExistCheckCallback but passes on errno and ignores isExist.
     */
    public static class CodeCallback implements LoginCallback2 {
        public WeakReference<LoginMailRegFragment> fragmentRef;

        public CodeCallback(LoginMailRegFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                APP.showProgressDialog(APP.getString(R.string.progressing));
            }
        }

        @Override
        public void onResult(boolean isExist, int errno) {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onCodeError(errno);
            }
        }

        @Override
        public void onFailure() {
            APP.hideProgressDialog();
            LoginMailRegFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onRequestError();
            }
        }

        public void release() {
            fragmentRef.clear();
        }
    }

}
