package app.account;

/**
 * Callback for verification-code countdown ticks and the final result.
 */
public interface VerifyCodeCallback {
    void onCountdown(int i);

    void onResult(boolean z, int i, int i2, int i3);
}
