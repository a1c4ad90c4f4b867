/*
 * A login form for an account ID and password. Edits to either field re-run updateSubmit, which
 * turns on the submit button only when both fields pass their checks, and shows the error view
 * whenever errorMsg is non-empty. Submit sends both texts to the AccountCallback as a TorbedorId
 * login. The forget link calls dismiss on the Dismissable set through setForgetPasswordListener.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import app.account.LoginType;

import app.account2.AccountCallback;
import app.account2.Dismissable;

public class LoginViewTorbedorId extends LinearLayout {
    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView forgetView;
    public TextView errorView;
    public Button submitButton;

    public AccountCallback loginListener;
    public Dismissable forgetListener;
    /**
     * Only setErrorMsg changes it; passing null or an empty string is the way to hide the error
     * view again.
     */
    public String errorMsg;

    public LoginViewTorbedorId(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewTorbedorId(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewTorbedorId(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_zhangyueid_login, this);
        accountEdit = (EditText) findViewById(R.id.account_block_zhangyueid_login_name);
        passwordEdit = (EditText) findViewById(R.id.account_block_zhangyueid_login_password);
        forgetView = (TextView) findViewById(R.id.account_block_zhangyueid_login_forget);
        errorView = (TextView) findViewById(R.id.account_block_zhangyueid_login_errormsg);
        submitButton = (Button) findViewById(R.id.account_block_zhangyueid_login_submit);

        // The watchers are attached before any setTorbedorId call, so filling the account field
        // updates the button.
        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        forgetView.setOnClickListener(forgetClickListener);
        submitButton.setOnClickListener(submitClickListener);
    }

    public TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmit();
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
            updateSubmit();
        }
    };

    public OnClickListener forgetClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (forgetListener != null) {
                forgetListener.dismiss();
            }
        }
    };

    public OnClickListener submitClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (loginListener != null) {
                loginListener.onLogin(LoginType.TorbedorId, accountEdit.getText().toString(), passwordEdit.getText().toString());
            }
        }
    };

    public final boolean isAccountValid() {
        String account = accountEdit.getText().toString();
        // Any non-empty account passes: "ab" is non-empty, so the length check is never reached.
        // Empty text fails both parts.
        return !TextUtils.isEmpty(account) || account.length() >= 6;
    }

    public final boolean isPasswordValid() {
        String password = passwordEdit.getText().toString();
        // Both parts must hold, so "12345" fails and "123456" passes.
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    /**
     * status is not read; the method only re-checks the button and the error view.
     */
    public void onStatusChanged(int status) {
        updateSubmit();
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
        // The text is set before updateSubmit decides visibility, so the message shows as soon as
        // the view appears.
        errorView.setText(msg);
        updateSubmit();
    }

    public void setForgetPasswordListener(Dismissable forgetPasswordListener) {
        forgetListener = forgetPasswordListener;
    }

    public void setLoginListener(AccountCallback loginListener) {
        this.loginListener = loginListener;
    }

    public void setTorbedorId(String torbedorId) {
        // Null or empty IDs are ignored. Otherwise the watcher runs and focus moves on to the
        // password field.
        if (!TextUtils.isEmpty(torbedorId)) {
            accountEdit.setText(torbedorId);
            accountEdit.setSelection(torbedorId.length());
            passwordEdit.requestFocus();
        }
    }

    public final void updateSubmit() {
        // The error view follows errorMsg on every edit, so typing does not hide a shown error.
        boolean showError = !TextUtils.isEmpty(errorMsg);
        boolean accountValid = isAccountValid();
        boolean passwordValid = isPasswordValid();

        submitButton.setEnabled(accountValid && passwordValid);
        errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
    }
}
