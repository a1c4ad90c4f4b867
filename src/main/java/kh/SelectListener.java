/*
 * Passes an int state to onViewVisible and declares state values 1 and 2.
 */
package kh;

public interface SelectListener {
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public void onViewVisible(int state);
}
