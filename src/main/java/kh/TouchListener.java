/*
 * Forwards a touch MotionEvent with an int value and declares constants 1 and 2.
 */
package kh;

import android.view.MotionEvent;

public interface TouchListener {
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	
	public void onTouch(int value, final MotionEvent event);
}
