/*
 * A platform AlertDialog that registers its content view with NightThemeManager each time it is
 * attached to a window.
 */
package im;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torbedor.iReader.theme.NightThemeManager;

public class NightAlertDialog extends AlertDialog {

	public NightAlertDialog(Context context) {
		super(context);
	}

	public NightAlertDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public NightAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		NightThemeManager.addNightView(getWindow().getDecorView().findViewById(android.R.id.content));
	}
}
