package app.account;

/**
 * Told when a request starts and when it completes, with a success flag and an int code.
 */
public interface CompleteCallback {
    void onStart();

    void onComplete(boolean z, int i);
}
