package social;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/**
 * Hands a third-party sign-in result to the listener that the screen registered before it started
 * the sign-in (AccountAuthorizer, which binds the account). One sign-in runs at a time, so the
 * last registration is the one told, under the platform it registered for; the key the callers
 * pass names the attempt only.
 */
public final class LoginNotifier {
    public static final int RESULT_FAILURE = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CANCEL = 2;

    private static String platform;
    private static LoginListener listener;

    public static synchronized void registerListener(Context context, String forPlatform, LoginListener loginListener) {
        platform = forPlatform;
        listener = loginListener;
    }

    public static void notifySuccess(String key, LoginToken token) {
        deliver(RESULT_SUCCESS, token, "");
    }

    public static void notifyFailure(String key, String message) {
        deliver(RESULT_FAILURE, null, message);
    }

    public static void notifyCancel(String key) {
        deliver(RESULT_CANCEL, null, "");
    }

    /** The app id that the platform's SDK is registered with: the string resource <platform>_app_id. */
    public static String getAppId(Context context, String forPlatform) {
        return APP.getStringByName(forPlatform + "_app_id", "");
    }

    private static void deliver(int result, LoginToken token, String message) {
        String to;
        LoginListener target;
        synchronized (LoginNotifier.class) {
            to = platform;
            target = listener;
            platform = null;
            listener = null;
        }
        if (target != null) {
            target.onResult(to, result, token, message);
        }
    }
}
