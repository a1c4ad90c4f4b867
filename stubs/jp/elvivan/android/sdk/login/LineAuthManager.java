// Stand-in for the LINE sign-in SDK's auth manager: no LINE app or server is reached, so every
// login ends failed.
package jp.elvivan.android.sdk.login;

import android.app.Activity;

public class LineAuthManager {

    public LineLoginFuture login(Activity activity) {
        return new LineLoginFuture(LineLoginFuture.ProgressOfLogin.FAILED, null);
    }

    public void logout() {
    }
}
