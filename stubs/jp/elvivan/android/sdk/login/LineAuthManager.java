// Stand-in for the LINE sign-in SDK's auth manager: no LINE app or server is reached, so every
// login ends failed, unless a test's own call has set testToken, which the next login returns as a
// success.
package jp.elvivan.android.sdk.login;

import android.app.Activity;

import jp.elvivan.android.sdk.model.AccessToken;

public class LineAuthManager {
    /** Set by a test's own call: the next login succeeds with it (then it is cleared). */
    public static AccessToken testToken;

    public LineLoginFuture login(Activity activity) {
        AccessToken token = testToken;
        testToken = null;
        if (token != null) {
            return new LineLoginFuture(LineLoginFuture.ProgressOfLogin.SUCCESS, token);
        }
        return new LineLoginFuture(LineLoginFuture.ProgressOfLogin.FAILED, null);
    }

    public void logout() {
    }
}
