package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.torbedor.iReader.app.IreaderApplication;

import java.lang.reflect.Method;

public class IReader {

	public Activity activity;
	public GuestureLayout guestureLayout;

	public IReader(Activity activity) {
		this.activity = activity;
	}

	public void wrapDecorContent() {
		// initGuestureLayout must run first, since guestureLayout is null until then.
		guestureLayout.wrapDecorContent(activity);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		T v = null;
		// Returns null for any id while initGuestureLayout has not run.
		if (guestureLayout != null)
			v = (T) guestureLayout.findViewById(id);
		return v;
	}

	public void initGuestureLayout() {
		// A fully transparent window background lets whatever lies behind show through once the
		// window turns translucent during a swipe.
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		guestureLayout = new GuestureLayout(IreaderApplication.getInstance().getPluginContext());
		
		guestureLayout.addListener(new GuestureLayout.GuestureListener() {

			@Override
			public void onEdgeSelected(int edgeFlag) {
				// The window turns translucent as soon as an edge is touched, before any content
				// has moved.
				convertToTranslucent();
			}

			@Override
			public void onSwipeCompleted() {
			}

			@Override
			public void onDragStateChanged(int state, float scrollPercent) {
			}
		});
	}

	public GuestureLayout getGuestureLayout() {

		return guestureLayout;
	}

	// Activity.convertToTranslucent and its listener type are hidden, so both are looked up reflectively.
	public void convertToTranslucent() {
		try {
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			for (Class<?> clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			Method method = null;
			for (Method m : Activity.class.getDeclaredMethods()) {
				if (m.getName().equals("convertToTranslucent") && m.getParameterTypes().length > 0
						&& m.getParameterTypes()[0] == translucentConversionListenerClazz) {
					method = m;
				}
			}
			method.setAccessible(true);
			// The array passes a null for every parameter (the listener and, where present, the
			// options), whereas a bare null would mean no arguments at all.
			method.invoke(activity, new Object[method.getParameterTypes().length]);
		} catch (Throwable t) {

		}
	}

	// Activity.convertFromTranslucent is hidden, so it is called reflectively.
	public void convertFromTranslucent() {
		try {
			Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
			method.setAccessible(true);
			method.invoke(activity);
		} catch (Throwable t) {

		}
	}

}
