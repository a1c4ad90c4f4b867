/*
 * Delivers a String with an int value and declares constants 1 and 2.
 */
package kh;

public interface TextListener {
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	
	public void onText(int value, final String text);
}
