package errors;

import com.torbedor.iReader.app.APP;

import app.account2.LoginPresenter;

/**
 * The text for an account server error code: the string resource named login_errno_ followed by
 * the code, or "" when the app has no text for that code, so the caller shows its own fallback.
 */
public class ErrorMessages {

    public static String getErrorMessage(LoginPresenter presenter, int code) {
        return APP.getStringByName("login_errno_" + code, "");
    }
}
