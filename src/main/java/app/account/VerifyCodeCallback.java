package app.account;

/**
 * Told when a verification code is requested (with its send mode) and with the result.
 */
public interface VerifyCodeCallback {
    void onRequestStart(int transMode);

    void onResult(boolean success, int code, int transMode, int remains);
}
