/*
 * Shows a centred toast built from a custom layout, with text color chosen by night mode. show
 * skips null and empty text, and showResId first looks the id up through AppBridge. On API 25 and
 * below, hookHandler swaps the toast's internal handler for a HandlerProxy by reflection, so
 * exceptions during message dispatch are printed instead of thrown. Every failure in building or
 * showing is swallowed, so a failed toast just does not appear.
 */
package app.log;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.bridge.AppBridge;

import com.torbedor.read.common.R;

import java.lang.reflect.Field;

public class ToastUtil {
	public static void showResId(int resid) {
		show(AppBridge.getString(resid));
	}

	public static void show(final CharSequence msg) {
		// The empty check compares with a String literal, so an empty String returns early.
		if (msg == null || msg.equals("")) 
			return;
		showToastView(msg);
	}

	public static void showToastView(final CharSequence context) {
		try {
			// The text starts empty because the view is replaced with the inflated layout below.
			Toast toast = Toast.makeText(AppBridge.getAppContext(), "",
					Toast.LENGTH_LONG);

			// N_MR1 is API 25, so only that level and older get the wrapped handler.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
				hookHandler(toast);
			}

			LayoutInflater inflate = (LayoutInflater) AppBridge
					.getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (inflate != null) {
				LinearLayout layout = (LinearLayout) inflate.inflate(
						R.layout.toast, null);
				TextView text = null;
				toast.setView(layout);
				// The layout's first child must be a TextView, or the cast throws and nothing is
				// shown.
				text = (TextView) layout.getChildAt(0);
				text.setText(context);
				// Night mode uses translucent white text; day mode uses opaque white.
				if (AppBridge.isNightMode()) {
					text.setTextColor(0x88FFFFFF);
				} else {
					text.setTextColor(Color.WHITE);
				}
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Wraps the toast's internal handler so exceptions thrown while
	 * dispatching its messages are swallowed.
	 * 
	 * @param toast
	 */
	public static void hookHandler(Toast toast) {
		try {
			// Reads the private mTN field and its mHandler; if either is missing, the exception is
			// caught and the toast shows unwrapped.
			Field mTNField = toast.getClass().getDeclaredField("mTN");
			mTNField.setAccessible(true);
			Field mHandlerField = mTNField.getType()
					.getDeclaredField("mHandler");
			mHandlerField.setAccessible(true);

			Object mTNObj = mTNField.get(toast);
			Handler mHandlerObj = (Handler) mHandlerField.get(mTNObj);

			// From here the toast's inner object routes messages through the proxy.
			mHandlerField.set(mTNObj, new HandlerProxy(mHandlerObj));
		} catch (Exception e) {
		}
	}

	/**
	 * dispatchMessage wraps the normal Handler dispatch in a try, and handleMessage forwards to
	 * the wrapped handler, so its logic runs unchanged.
	 */
	public static class HandlerProxy extends Handler {
		public Handler target;

		public HandlerProxy(Handler target) {
			this.target = target;
		}

		@Override
		public void dispatchMessage(Message msg) {
			try {
				super.dispatchMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			target.handleMessage(msg);
		}

	}
}
