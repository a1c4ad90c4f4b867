/*
 * A compound view for changing the password by giving the old and the new one. Each constructor
 * inflates the layout into this LinearLayout and wires one shared text watcher, click listener and
 * focus listener to the child views. Submit is enabled only when the old password is not empty and
 * the new one has at least 6 characters, and it passes both strings to the PairCallback. The phone
 * link asks the TabClickListener to switch to entry 1, and errors shown with setErrorMsg are
 * cleared by resetState.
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

import com.torbedor.read.R;

import app.account2.PairCallback;
import app.account2.TabClickListener;

public class LoginViewChangePWDByPassword extends LinearLayout {
    public Button submitButton;
    public EditText oldPwdInput;
    public EditText newPwdInput;
    public TextView errorMsgView;
    public TextView forgetByPhoneView;
    public PairCallback listener;
    public TabClickListener uiChangeListener;
    /**
     * Remembered so that clearInputs can decide whether the error view stays visible.
     */
    public String errorMsg;

    /**
     * Shared by both fields, so a change in either one re-runs isInputValid.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputValid()) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };
    /**
     * Submit hides the old error before reporting the pair, so an error set by the listener shows
     * fresh. With no listener set, the click does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(submitButton)) {
                errorMsgView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onPair(oldPwdInput.getText().toString(), newPwdInput.getText().toString());
                }
            } else if (v.equals(forgetByPhoneView)) {
                if (uiChangeListener != null) {
                    // switch to changing the password by phone
                    uiChangeListener.onClick(1);
                }
            }

        }
    };
    /**
     * Marks the field's parent as selected only while the field has focus and is enabled; the
     * parent must be a ViewGroup for the cast.
     */
    public OnFocusChangeListener focusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ViewGroup parenView = (ViewGroup) v.getParent();
            parenView.setSelected(v.isEnabled() && hasFocus);
        }
    };

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LoginViewChangePWDByPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewChangePWDByPassword(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Sends the same pair as the submit button but leaves the error view as it is.
     */
    public void submitChange() {
        if (listener != null) {
            listener.onPair(oldPwdInput.getText().toString(), newPwdInput.getText().toString());
        }
    }


    /**
     * Must finish before any setter or other method here runs, because they all use the child
     * views found here.
     */
    public final void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.account_block_password_change_by_old, this);
        oldPwdInput = (EditText) findViewById(R.id.account_block_password_change_oldpwd);
        newPwdInput = (EditText) findViewById(R.id.account_block_password_change_newpwd);
        submitButton = (Button) findViewById(R.id.account_block_password_change_submit);
        errorMsgView = (TextView) findViewById(R.id.account_block_password_change_errormsg);
        forgetByPhoneView = (TextView) findViewById(R.id.account_block_password_change_pwd_by_phone);

        newPwdInput.addTextChangedListener(inputWatcher);
        oldPwdInput.addTextChangedListener(inputWatcher);
        submitButton.setOnClickListener(clickListener);
        forgetByPhoneView.setOnClickListener(clickListener);
        oldPwdInput.setOnFocusChangeListener(focusListener);
        newPwdInput.setOnFocusChangeListener(focusListener);
    }

    /**
     * The message is stored as well as shown, so a later clearInputs keeps it visible.
     */
    public void setErrorMsg(String msg) {
        errorMsg = msg;
        errorMsgView.setText(msg);
        errorMsgView.setVisibility(View.VISIBLE);
    }


    public void setListener(PairCallback listener) {
        this.listener = listener;
    }

    public void setOnUiChangePWDClickListener(TabClickListener listener) {
        this.uiChangeListener = listener;
    }

    /**
     * A null or empty code is ignored; otherwise the code is written into the new-password field
     * with the cursor after it.
     */
    public void setSMSCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            newPwdInput.setText(code);
            newPwdInput.setSelection(code.length());
        }
    }



    public final void clearInputs() {
        // Read before the fields are cleared: with errorMsg set to "wrong", the error view stays
        // visible; with no message, it is hidden.
        boolean preserveMsg = !TextUtils.isEmpty(errorMsg);
        // Clearing the text also fires inputWatcher, which disables submit; the explicit
        // setEnabled(false) keeps the button disabled as well.
        newPwdInput.setText("");
        oldPwdInput.setText("");
        submitButton.setEnabled(false);
        errorMsgView.setVisibility(preserveMsg ? View.VISIBLE : View.GONE);
    }

    /**
     * The from argument is not used. errorMsg is cleared first, so the clearInputs call that
     * follows hides the error view.
     */
    public void resetState(int from) {
        errorMsg = null;
        errorMsgView.setText("");
        errorMsgView.setVisibility(View.GONE);
        clearInputs();
    }

    /**
     * Nothing is trimmed here, so spaces count. Old "a" with new "abcdef" passes; new "abcde"
     * fails, as does an empty old password.
     */
    public final boolean isInputValid() {
        String oldPwd = oldPwdInput.getText().toString();
        String newpwd = newPwdInput.getText().toString();
        if (TextUtils.isEmpty(newpwd) || newpwd.length() < 6 || TextUtils.isEmpty(oldPwd)) {
            return false;
        } else {
            return true;
        }
    }

}
