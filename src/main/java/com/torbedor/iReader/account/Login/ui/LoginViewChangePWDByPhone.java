/*
 * A password-entry block for a change-password step: it inflates its layout and turns the submit
 * button on only while the field holds at least 6 characters. On submit it hides any shown error
 * and passes the field text to the TextCallback set through setListener. An error set with
 * setErrorMsg is kept in errorMsg, so resetInput can clear the field and still show the error
 * again. clearError drops the message first, so the reset that follows hides it.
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

import app.account2.TextCallback;

public class LoginViewChangePWDByPhone extends LinearLayout {
    public EditText oldPasswordEdit;
    public Button submitButton;
    public TextView errorView;

    public TextCallback listener;

    /**
     * Stays set after setErrorMsg until clearError nulls it; resetInput reads it to decide whether
     * the error view is shown again.
     */
    public String errorMsg;

    public LoginViewChangePWDByPhone(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewChangePWDByPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewChangePWDByPhone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_password_change, this);
        oldPasswordEdit = (EditText) findViewById(R.id.account_block_password_change_oldpwd);
        submitButton = (Button) findViewById(R.id.account_block_password_change_submit);
        errorView = (TextView) findViewById(R.id.account_block_password_change_errormsg);

        // The watcher has to be attached before any text is set through setSMSCode or resetInput,
        // so those calls update the button too.
        oldPasswordEdit.addTextChangedListener(passwordWatcher);
        submitButton.setOnClickListener(submitClickListener);
    }

    public TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the setText calls in resetInput and setSMSCode, so
            // the button always follows the current text.
            if (isPasswordValid()) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    public final boolean isPasswordValid() {
        String password = oldPasswordEdit.getText().toString();
        // The length check alone rejects empty text; for example "12345" fails and "123456"
        // passes.
        return !(TextUtils.isEmpty(password) || password.length() < 6);
    }

    public OnClickListener submitClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // A shown error is hidden before the text is handed on, so a new failure needs another
            // setErrorMsg call to be seen.
            errorView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onText(oldPasswordEdit.getText().toString());
            }
        }
    };

    public final void resetInput() {
        boolean has = false;
        if (!TextUtils.isEmpty(errorMsg)) {
            has = true;
        }
        // Clearing the field fires passwordWatcher, which already disables the button; the next
        // line disables it directly as well.
        oldPasswordEdit.setText("");
        submitButton.setEnabled(false);
        // Only visibility changes here; the error view keeps whatever text setErrorMsg last gave
        // it.
        int flag = (has == true) ? View.VISIBLE : View.GONE;
        errorView.setVisibility(flag);
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Same hand-off as the submit button, but the error view is left as it is.
     */
    public void notifySubmit() {
        if (listener != null) {
            listener.onText(oldPasswordEdit.getText().toString());
        }
    }

    public void setListener(TextCallback loginListener) {
        this.listener = loginListener;
    }

    public void setSMSCode(String authcode) {
        // Null or empty codes are ignored; otherwise the field is replaced, the cursor goes to the
        // end, and the watcher re-checks the 6-character rule.
        if (!TextUtils.isEmpty(authcode)) {
            oldPasswordEdit.setText(authcode);
            oldPasswordEdit.setSelection(authcode.length());
        }
    }

    public void clearError(int status) {
        // errorMsg has to be cleared before resetInput runs, or its check would show the error
        // view again; status is not read.
        errorMsg = null;
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        resetInput();
    }
}
