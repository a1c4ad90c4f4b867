package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.iReader.JNI.UICore;

/**
 * Holds the page views and passes touches to the reading core, which turns pages by tap areas and
 * swipes, or asks for the menu. The page is redrawn after a touch that the core used.
 */
public class PageTurnView extends FrameLayout {

	private final UICore mCore;
	private final PageView mPageView;
	private boolean mTouchEnabled = true;

	public PageTurnView(Context context, UICore core) {
		super(context);
		mCore = core;
		mPageView = new PageView(context, core);
		addView(mPageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public PageView getPageView() {
		return mPageView;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	/**
	 * Draws one of this view's pages on a canvas that the core has placed.
	 */
	public void drawPageView(Canvas canvas, View view) {
		view.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0 && mCore.getNativePtr() != 0) {
			mCore.onSurfaceChange(w, h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mTouchEnabled || mCore.getNativePtr() == 0) {
			return false;
		}
		if (mCore.onTouchEvent(event.getActionMasked(), event.getX(), event.getY())) {
			refreshPage();
		}
		return true;
	}

	public void refreshPage() {
		mPageView.invalidate();
	}
}
