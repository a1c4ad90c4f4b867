/*
 * Gets a start notice and a login outcome with error code, token and message.
 */
package app.account;

import com.torbedor.iReader.account.AuthToken;

public interface LoginResultListener {
    void onLoginResult(boolean success, int errorCode, AuthToken token, String message);

    void onStart();
}
