package app.account;

/**
 * Completion callback carrying a success flag and an int code, or a cancel.
 */
public interface CompleteCallback {
    void onCancel();

    void onComplete(boolean z, int i);
}
