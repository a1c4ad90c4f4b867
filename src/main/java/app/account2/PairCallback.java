/*
 * Callback that receives one string key with its string value.
 */
package app.account2;

public interface PairCallback {
	public void onPair(String key,String value);
}
