/*
 * Start notice and outcome with result code; PasswordChanger passes -1 on transport errors.
 */
package app.account;

public interface PasswordCallback {
	void onStart();

	void onResult(boolean success, int resultCode);
}
