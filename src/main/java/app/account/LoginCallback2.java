package app.account;

/**
 * Request progress callback: start, completion with a flag and result code, or a failed request.
 */
public interface LoginCallback2 {
    void onResult(boolean success, int code);

    void onFailure();

    void onStart();
}
