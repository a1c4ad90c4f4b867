/*
 * Reports an int animation state and declares state constants 1 and 2.
 */
package kh;

public interface BreakListener {
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	
	public void onAnimationState(int state);
}
