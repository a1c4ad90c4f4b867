package app.account;

/**
 * Login progress callback: start, cancel, and completion with a success flag and result code.
 */
public interface LoginCallback2 {
    void onCancel();

    void onComplete(boolean success, int code);

    void onStart();
}
