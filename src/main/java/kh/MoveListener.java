/*
 * Forwards a MotionEvent with an int value, a float move and a long now.
 */
package kh;

import android.view.MotionEvent;

public interface MoveListener {
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	
	public void onMove(int value, MotionEvent event, float move, long now);
}
