/*
 * Told when an operation is cancelled, or when it completes with a flag and an int code.
 */
package app.account;

public interface RetryCallback {
    void onCancel();

    void onComplete(boolean z, int i);
}
