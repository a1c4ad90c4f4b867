/*
 * Forwards a MotionEvent with an int value and declares constants 1 and 2.
 */
package kh;

import android.view.MotionEvent;

public interface MotionListener {
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	
	public void onMotion(int value, final MotionEvent event);
}
