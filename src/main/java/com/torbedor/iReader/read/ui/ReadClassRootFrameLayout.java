/*
 * Hosts a ReadClassLayout as a panel anchored to the right side of the screen and closes it when
 * the user taps outside it. show inflates and fills the panel, places it, plays an opening
 * animation and installs a gesture detector. Taps outside the panel's current hit rectangle reach
 * notifyClose, which calls the callback's onClosed.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import model.ClassItem;

import app.popup.OnBookChangedListener;

import java.util.ArrayList;

public class ReadClassRootFrameLayout extends FrameLayout {

	public ReadClassLayout readClassLayout;

	public Rect bounds;

	public GestureDetector gestureDetector;

	public ReadClassRootFrameLayout(Context context) {
		super(context);
	}

	public ReadClassRootFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReadClassRootFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Always reports the touch as consumed, so touches never pass to views behind this root.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);

		return true;
	}

	/**
	 * Only false triggers onClosed; true does nothing here.
	 */
	public void notifyClose(boolean isCallBack) {
		if (!isCallBack) {
			if (null != readClassLayout) {
				OnBookChangedListener bookChangedListener = readClassLayout.getClassCallBack();
				if (null != bookChangedListener) {
					bookChangedListener.onClosed();
					// 关闭界面
				}
			}
		}
	}

	/**
	 * Panel width is 45% of the display width, and the left margin is the remainder, e.g. a
	 * 1080-pixel display gives width 486 and margin 594. paddingTop becomes the top margin.
	 */
	public void show(final int paddingTop, ArrayList<ClassItem> items) {

		LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		readClassLayout = (ReadClassLayout) inflater.inflate(R.layout.read_class2, null);
		
		readClassLayout.setClassItem(items);
		readClassLayout.populateItems();
		// 宽度
		float managerWidth = DeviceInfor.DisplayWidth() * 0.45F;
		int width = (int) managerWidth;
		LayoutParams params = new FrameLayout.LayoutParams(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
		int left = (int) (DeviceInfor.DisplayWidth() - managerWidth);
		params.gravity = Gravity.RIGHT;
		params.setMargins(left, paddingTop, 0, 0);

		this.addView(readClassLayout, params);
		// Scales only vertically, from 20% to full height over 300 ms.
		ScaleAnimation theAnimation = new ScaleAnimation(1.0f, 1.0f, 0.2f, 1.0f);
		theAnimation.setDuration(300);
		readClassLayout.setAnimation(theAnimation);

		bounds = new Rect(params.leftMargin, params.topMargin, params.leftMargin + params.width, params.topMargin + params.height);
		gestureDetector = new GestureDetector(new TapListener());
		this.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(android.view.View view, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	public class TapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int posX = (int) e.getX();
			int posY = (int) e.getY();

			// The hit rectangle is reread on each tap, so the test uses the panel's laid-out
			// position rather than the bounds computed in show.
			readClassLayout.getHitRect(bounds);
			if (bounds.contains(posX, posY)) {
				return super.onSingleTapUp(e);
			} else {
				notifyClose(false);
			}
			return true;
		}
	}

	public ReadClassLayout getLayout() {
		return readClassLayout;
	}

	/**
	 * Has no effect before show, since the panel does not exist until then.
	 */
	public void setListener_ItemCallBack(OnBookChangedListener cb) {
		if(null != readClassLayout){
			readClassLayout.setListener_ItemCallBack(cb);
		}
		
	}

}
