/*
 * Callback that receives the login type, user id and token.
 */
package app.account2;

import app.account.LoginType;

public interface AccountCallback {

	public void onLogin(LoginType type,String userId,String token);

}
