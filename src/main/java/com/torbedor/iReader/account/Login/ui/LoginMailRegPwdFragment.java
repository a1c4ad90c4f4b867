/*
 * Collects the password for the mail flows on a screen of its own, after the address has been
 * entered elsewhere. onCreate reads "mailAccount" and "launchType" from the arguments and leaves
 * the screen if the mode is not valid or the address is empty. Confirm is enabled once the trimmed
 * password reaches 6 characters; a tap runs the full password checks and pushes
 * LoginMailRegCodeFragment with the address, password and mode.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import pm.StringUtil;

public class LoginMailRegPwdFragment extends LoginMailBaseFragment implements View.OnClickListener {

    public static final String TAG = "LoginMailRegPwdFragment";

    public String mailAccount;
    public String mailPwd;

    public EditText pwdInput;
    public ImageView pwdShowIcon;
    public Button confirmButton;
    /**
     * True while the password shows as plain text; it flips on each tap of pwdShowIcon.
     */
    public boolean pwdVisible = false;

    public static LoginMailRegPwdFragment newInstance() {
        return new LoginMailRegPwdFragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // launch type: 1 register, 2 forgot password, 3 bind mail
        if (mode == 1) {
            titleBar.setTitleRes(R.string.login_mail_reg_title);
        } else if (mode == 2) {
            titleBar.setTitleRes(R.string.login_mail_forget_pwd_title);
        } else if (mode == 3) {
            titleBar.setTitleRes(R.string.account_mail_bind_title);
        }
        pwdInput = view.findViewById(R.id.login_mail_register_pwd);
        confirmButton = view.findViewById(R.id.login_mail_register_pwd_confirm);
        pwdShowIcon = view.findViewById(R.id.login_mail_register_pwd_show);
        confirmButton.setOnClickListener(this);
        pwdShowIcon.setOnClickListener(this);
        rootView.setOnClickListener(this);
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = pwdInput.getText().toString().trim();
                // GONE collapses the icon's space, unlike the INVISIBLE used on the registration
                // screen. Confirm is enabled from 6 trimmed characters: "abcdef" enables it, "
                // abcde " does not.
                pwdShowIcon.setVisibility(pwd.length() > 0 ? View.VISIBLE : View.GONE);
                confirmButton.setEnabled(pwd.length() >= 6);
            }
        });
    }

    /**
     * Called from onCreate after the mode check; a missing or empty address leaves the screen
     * because the next step needs it.
     */
    public final boolean checkMailAccount() {
        if (TextUtils.isEmpty(mailAccount)) {
            popBackStackOrFinish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_mail_register_pwd_layout;
    }

    @Override
    public String getFragmentTag() {
        return "LoginMailRegPwdFragment";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == pwdShowIcon) {
            // Switches between masked and plain text and then moves the cursor to the end of the
            // text.
            if (pwdVisible) {
                pwdShowIcon.setImageResource(R.drawable.login_show_pwd);
                pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdShowIcon.setImageResource(R.drawable.login_hide_pwd);
                pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            pwdInput.setSelection(pwdInput.getText().toString().length());
            pwdVisible = !pwdVisible;
        }
        if (v == confirmButton) {
            // Checks emptiness and length again, and the character rule is enforced only here, not
            // by the button's enabled state.
            mailPwd = pwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(mailPwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_is_null));
                return;
            } else if (mailPwd.length() < 6) {
                showTip(APP.getString(R.string.login_mail_pwd_len_not_valid));
                return;
            } else if (!StringUtil.isWordOnly(mailPwd)) {
                showTip(APP.getString(R.string.login_mail_pwd_char_not_valid));
                return;
            }
            hideKeyboard(pwdInput);
            // Uses the same keys as LoginMailRegFragment.navigateNext, so the code screen receives
            // the same arguments from either path.
            Bundle args = new Bundle();
            args.putString("mailAccount", mailAccount);
            args.putString("mailPwd", mailPwd);
            args.putInt("launchType", mode);
            addFragment(LoginMailRegCodeFragment.newInstance(), args);
            BEvent.gaEvent("LoginMailActivity", "c-mail-pwd", getModeName(), null);
        } else if (v == rootView) {
            hideKeyboard(pwdInput);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString returns null if the key is missing, and checkMailAccount then leaves the
            // screen.
            mailAccount = args.getString("mailAccount");
            mode = args.getInt("launchType", 0);
        }
        if (!isValidMode()) {
            popBackStackOrFinish();
        }
        checkMailAccount();
    }

}
