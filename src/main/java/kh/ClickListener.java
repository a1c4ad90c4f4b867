/*
 * Receives a clicked View through onClick and declares five int constants with values 1 through 5.
 */
package kh;

import android.view.View;

public interface ClickListener {
	public static final int VALUE_1 = 1;
	public static final int VALUE_4 = 4;
	public static final int VALUE_3 = 3;
	public static final int VALUE_2 = 2;
	public static final int VALUE_5 = 5;
	
	public void onClick(View view);
}
