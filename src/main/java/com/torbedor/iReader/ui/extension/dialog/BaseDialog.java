package com.torbedor.iReader.ui.extension.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torbedor.iReader.theme.NightThemeManager;

/**
 * Dialog that puts the night overlay on its content view once it is attached to a window.
 */
public class BaseDialog extends Dialog{

	public BaseDialog(Context context) {
		super(context);
	}
	
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public BaseDialog(Context context, int theme, int animationStyle) {
		this(context, theme);
		setAnimation(animationStyle);
	}

	public BaseDialog(Context context, int theme, int animationStyle, int gravity) {
		this(context, theme, animationStyle);
		setGravity(gravity);
	}

	public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int layoutId) {
		this(context, cancelable, cancelListener);
		setContentView(layoutId);
	}

	/** Sizes the dialog's window, in pixels or a ViewGroup.LayoutParams size. */
	public void setSize(int width, int height) {
		if (getWindow() != null) {
			getWindow().setLayout(width, height);
		}
	}

	/** The window animation style the dialog shows and hides with. */
	public void setAnimation(int animationStyle) {
		if (getWindow() != null) {
			getWindow().setWindowAnimations(animationStyle);
		}
	}

	/** Where the window sits on the screen, as Gravity flags. */
	public void setGravity(int gravity) {
		if (getWindow() != null) {
			getWindow().setGravity(gravity);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The window can be null, so it is checked before use.
		if (getWindow() != null) {
			NightThemeManager.addNightView(getWindow().getDecorView().findViewById(android.R.id.content));
		}
	}
}
