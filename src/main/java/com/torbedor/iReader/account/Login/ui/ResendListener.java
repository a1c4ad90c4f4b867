/*
 * Callback that reports which of two resend options, phone or sms, was chosen.
 */
package com.torbedor.iReader.account.Login.ui;

public interface ResendListener {
    public enum ResendType {
        phone, sms
    }

    public void onResend(ResendType resendType);
}
