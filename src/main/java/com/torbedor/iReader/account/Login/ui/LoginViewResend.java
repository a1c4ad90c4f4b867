/*
 * A chooser between two resend options, phone and SMS, shown as two tappable layouts. A tap on
 * either is reported to the ResendListener with the matching type. setListener must be called
 * before either can be tapped, because the listener is called without a null check.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.read.R;

public class LoginViewResend extends LinearLayout {
    public LinearLayout phoneLayout;
    public LinearLayout smsLayout;

    public ResendListener listener;

    public LoginViewResend(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewResend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewResend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_phonenum_resend, this);
        phoneLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_resend_phone);
        smsLayout = (LinearLayout) findViewById(R.id.account_block_phonenum_resend_sms);

        phoneLayout.setOnClickListener(clickListener);
        smsLayout.setOnClickListener(clickListener);
    }

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any clicked view other than phoneLayout is reported as sms.
            listener.onResend(v == phoneLayout ? ResendListener.ResendType.phone : ResendListener.ResendType.sms);
        }
    };

    public void setListener(ResendListener listener) {
        this.listener = listener;
    }

    /**
     * status is not read; focus moves to the phone option only while this view is visible.
     */
    public void updateFocus(int status) {
        if (getVisibility() == View.VISIBLE) {
            phoneLayout.requestFocus();
        }
    }
}
