/*
 * A phone-number login form whose visible sections depend on an integer status. updateViews is the
 * one place that recomputes visibility, button text and the submit button's enabled state. It runs
 * after initView, after each edit of either field, after setStatus and setErrorMsg, and after a
 * tap on the get-code view. A tap on the get-code view sends the phone number to the
 * PhoneCodeListener. Submit sends phone and code text to the AccountCallback as a Phone login. A
 * change-password link, shown only for status 1001, calls the TabClickListener with 0.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.LoginType;

import app.account2.AccountCallback;
import app.account2.PhoneCodeListener;
import app.account2.TabClickListener;

public class LoginViewPhone extends LinearLayout {
    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView getPasswordView;
    public TextView errorView;
    public TextView passwordTitleView;
    public TextView sendMsgView;
    public TextView changePwdView;
    public Button submitButton;
    public LinearLayout nameInputLayout;
    public LinearLayout passwordInputLayout;
    public LinearLayout pcodeLayout;
    public LinearLayout tipsLayout;

    public AccountCallback loginListener;
    public PhoneCodeListener pcodeListener;
    public TabClickListener changePwdListener;

    /**
     * Starts at 0, which updateViews does not list, so until setStatus runs the layout keeps the
     * visibility given in its XML.
     */
    public int status;
    public boolean getPasswordEnabled;
    /**
     * Shown whenever it is non-empty. Only setErrorMsg sets it and only setStatus clears it.
     */
    public String errorMsg;
    /**
     * Set on the first get-code tap and never reset here.
     */
    public boolean codeRequested;
    public boolean flag;

    public LoginViewPhone(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewPhone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_phonenum_login, this);
        accountEdit = (EditText) findViewById(R.id.account_block_phonenum_login_name);
        passwordEdit = (EditText) findViewById(R.id.account_block_phonenum_login_password);
        getPasswordView = (TextView) findViewById(R.id.account_block_phonenum_login_getPassword);
        errorView = (TextView) findViewById(R.id.account_block_phonenum_login_errormsg);
        passwordTitleView = (TextView) findViewById(R.id.account_block_phonenum_login_password_title);
        sendMsgView = (TextView) findViewById(R.id.account_block_phonenum_login_sendmsg);
        submitButton = (Button) findViewById(R.id.account_block_phonenum_login_submit);

        nameInputLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_nameinput);
        passwordInputLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_passwordinput);
        pcodeLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_pcode);
        tipsLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_login_layout_tips);
        changePwdView = (TextView) findViewById(R.id.account_block_phonenum_login_changepwd_pwd);

        // The listeners are attached before updateViews runs, so the first pass already sees the
        // initial empty fields.
        getPasswordEnabled = true;
        getPasswordView.setOnClickListener(getPasswordClickListener);
        submitButton.setOnClickListener(submitClickListener);
        accountEdit.addTextChangedListener(phoneWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        accountEdit.setOnFocusChangeListener(focusListener);
        passwordEdit.setOnFocusChangeListener(focusListener);
        changePwdView.setOnClickListener(changePwdClickListener);
        // With status still 0, this pass only sets the submit button, the change-password link and
        // the error view.
        updateViews();
    }

    public TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateViews();
        }
    };

    public TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateViews();
        }
    };

    public OnClickListener getPasswordClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (pcodeListener != null) {
                // The view is disabled before the phone number goes out, so it cannot be tapped
                // again until setGetPasswordButton turns it back on.
                getPasswordEnabled = false;
                getPasswordView.setText(R.string.login_tip_sending);
                getPasswordView.setEnabled(false);
                String phoneNum = accountEdit.getText().toString();
                pcodeListener.onValue(phoneNum);
            }

            // Still runs when no pcodeListener is set: focus moves to the code field and the event
            // is logged, but no sending text is shown.
            codeRequested = true;
            passwordEdit.requestFocus();
            updateViews();
            BEvent.event("FeatureCode.Unreach");
        }
    };

    /**
     * The first flag sets visibility and the second the enabled state; the text is replaced in
     * both cases.
     */
    public void setGetPasswordButton(boolean enabled, boolean enabled2, String str) {
        getPasswordEnabled = enabled2;
        getPasswordView.setEnabled(enabled2);
        getPasswordView.setText(str);
        if (enabled) {
            getPasswordView.setVisibility(View.VISIBLE);
        } else {
            getPasswordView.setVisibility(View.GONE);
        }
    }

    public void setStatus(int status) {
        this.status = status;
        // The old error is dropped before updateViews runs, so the new status starts with the
        // error view hidden.
        errorMsg = null;
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        updateViews();
    }

    public void setSendMsg(boolean con, String str) {
        // str is a format pattern with the current phone text as its one argument; for example
        // "sent to %s" with "123" becomes "sent to 123".
        str = String.format(str, accountEdit.getText().toString());
        sendMsgView.setText(str);
        if (con) {
            sendMsgView.setVisibility(View.VISIBLE);
        } else {
            sendMsgView.setVisibility(View.GONE);
        }
    }

    public final boolean hasPassword() {
        String password = passwordEdit.getText().toString();
        return (!TextUtils.isEmpty(password));
    }

    /**
     * Example: with status 120, a valid phone and an empty code field, button is true, so
     * phoneValid becomes false and submit stays disabled.
     */
    public final void updateViews() {
        boolean button = false;
        boolean phoneValid = isPhoneValid();
        boolean hasPasswd = hasPassword();
        switch (status) {
            // Steps that ask for the phone number: only the name input is shown, under a "next"
            // button.
            case 10:
            case 12:
            case 101:
                submitButton.setText(R.string.login_next);
                nameInputLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                passwordInputLayout.setVisibility(View.GONE);
                pcodeLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                break;
            // The only code-entry state whose button reads login_login instead of login_next.
            case 120:
                submitButton.setText(R.string.login_login);
                nameInputLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.VISIBLE);
                passwordInputLayout.setVisibility(View.VISIBLE);
                pcodeLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                button = true;
                // Focus is requested on every pass in this state, including passes started by
                // edits to either field.
                passwordEdit.requestFocus();
                break;
            case 1010:
            case 10000:
            case 10011:
                submitButton.setText(R.string.login_next);
                nameInputLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.VISIBLE);
                passwordInputLayout.setVisibility(View.VISIBLE);
                pcodeLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                // These states hide the name input, yet the phone validity check still applies to
                // the number already held in accountEdit.
                button = true;
                passwordEdit.requestFocus();
                break;
            case 1000:
                submitButton.setText(R.string.login_next);
                nameInputLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                passwordInputLayout.setVisibility(View.GONE);
                pcodeLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                break;
            case 1001:
                submitButton.setText(R.string.login_next);
                nameInputLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                passwordInputLayout.setVisibility(View.GONE);
                pcodeLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                break;
        }

        // The error view's visibility is decided after the switch, so an unlisted status still
        // shows or hides the error.
        boolean showError = !TextUtils.isEmpty(errorMsg);
        // States showing the code input also need that input filled in
        if (button) {
            // Submit is enabled only when the phone number is valid and, in code-entry states, the
            // code field is also non-empty.
            phoneValid = (phoneValid && hasPasswd);
        }

        boolean showChangePwd = (status == 1001) ? true : false;
        changePwdView.setVisibility(showChangePwd ? View.VISIBLE : View.GONE);

        submitButton.setEnabled(phoneValid);
        errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
        // The text is set before updateViews runs, so the error view shows the new message when it
        // becomes visible.
        errorView.setText(msg);
        updateViews();
    }

    public void setLoginListener(AccountCallback loginListener) {
        this.loginListener = loginListener;
    }

    public void setOnUiChangePWDClickListener(TabClickListener changePwdTab) {
        this.changePwdListener = changePwdTab;
    }

    public OnClickListener changePwdClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (changePwdListener != null) {
                changePwdListener.onClick(0);
            }
        }
    };

    public void setPcodeListener(PhoneCodeListener pcodeListener) {
        this.pcodeListener = pcodeListener;
    }

    public void setPhoneNum(String phoneNum) {
        // Null or empty numbers are ignored. Otherwise setText fires phoneWatcher, which runs
        // updateViews.
        if (!TextUtils.isEmpty(phoneNum)) {
            accountEdit.setText(phoneNum);
            accountEdit.setSelection(phoneNum.length());
        }
    }

    public void setSMSCode(String authcode) {
        if (!TextUtils.isEmpty(authcode)) {
            passwordEdit.setText(authcode);
            passwordEdit.setSelection(authcode.length());
        }
    }

    public final boolean isPhoneValid() {
        String phone = accountEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // Empty input returns false before Util.isPhoneNumber is called.
            return Util.isPhoneNumber(phone);
        }
    }

    public void disablePhoneInput() {
        accountEdit.setEnabled(false);
        // Assumes the field's parent is a ViewGroup. Clearing selection drops the highlight, and
        // focusListener keeps it off because the field is now disabled.
        ViewGroup parent = (ViewGroup) accountEdit.getParent();
        parent.setSelected(false);
        parent.setEnabled(false);
    }

    public OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ViewGroup parent = (ViewGroup) v.getParent();
            // The parent container marks focus: it is selected only while its child has focus and
            // is enabled.
            parent.setSelected(hasFocus && v.isEnabled());
        }
    };

    /**
     * Does the same as the submit button, for callers that do not go through a tap.
     */
    public void submitLogin() {
        if (loginListener != null) {
            loginListener.onLogin(LoginType.Phone, accountEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }

    public OnClickListener submitClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loginListener != null) {
                loginListener.onLogin(LoginType.Phone, accountEdit.getText().toString(), passwordEdit.getText().toString());
            }
        }
    };
}
