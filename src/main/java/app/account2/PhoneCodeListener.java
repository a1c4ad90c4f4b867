/*
 * Listener that is handed one string value at a time.
 */
package app.account2;

public interface PhoneCodeListener {

	void onValue(String value);
}
