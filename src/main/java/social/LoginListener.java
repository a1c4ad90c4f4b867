package social;

/**
 * Hears how a third-party sign-in ended: result 1 with the token on success, 0 with a message on
 * failure, 2 when the user cancelled.
 */
public interface LoginListener {
    void onResult(String platform, int result, LoginToken token, String message);
}
