package app.account;

/**
 * Told when a verification code is requested (with its send mode) and with the result.
 */
public interface VerifyCodeCallback {
    void onRequestStart(int i);

    void onResult(boolean z, int i, int i2, int i3);
}
