/*
 * Delivers one String value through onNotify.
 */
package kh;

public interface StringListener {
	public void onNotify(String value);
}
