/*
 * Receives whether an account load succeeded and whether the user is registered.
 */
package app.account;

public interface AccountLoadCallback {

	public void onResult(boolean result, boolean registered);
}
