/*
 * Shows a loading bar made of two images from an inflated layout. progressImage is scrolled so
 * that it covers a share of the screen width equal to progress. highlightImage sweeps again and
 * again from out of view up to just short of that point. The sweep is a runnable that reposts
 * itself on a handler: setVisibility(VISIBLE) starts it after 200 ms, and hiding the view,
 * detaching it, or drawing while the highlight is not shown cancels it. Widths come from the
 * display metrics, not from the view's own size.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ProgressBarOnline extends RelativeLayout {
	/**
	 * Pause before a finished sweep starts again; the next three constants set scrollRunnable's
	 * tick time and step sizes.
	 */
	public static int RESET_DELAY_MS = 1000;
	public static int SCROLL_INTERVAL_MS = 10;
	public static int SCROLL_SPEED = 20;
	public static int MIN_SCROLL_STEP = 15;

	public DisplayMetrics displayMetrics = null;

	public LayoutInflater inflater;

	public ImageView progressImage;

	public ImageView highlightImage;

	public Handler handler;

	public int progress = 0;

	/**
	 * Each tick moves the highlight right by a step that shrinks as it travels. On a
	 * 1080-pixel-wide screen the step is 20 * (1080 + scrollX) / 1080, which gives 40 at scrollX
	 * 1080 and 20 at 0, and it never drops below 15. The sweep stops 5 points short of progress,
	 * at scrollX -486 for progress 50, then resets and waits 1000 ms.
	 */
	public Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			int interval = SCROLL_INTERVAL_MS;
			int step = SCROLL_SPEED
					* (displayMetrics.widthPixels + highlightImage.getScrollX())
					/ displayMetrics.widthPixels;
			if (MIN_SCROLL_STEP > step) {
				step = MIN_SCROLL_STEP;
			}
			if (highlightImage.getScrollX() - step > -displayMetrics.widthPixels
					* (progress - 5) / 100) {
				highlightImage.scrollBy(-step, 0);
			} else {
				highlightImage
						.scrollTo(highlightImage.getMeasuredWidth(), 0);
				interval = RESET_DELAY_MS;
			}
			postInvalidate();
			handler.postDelayed(scrollRunnable, interval);
		}

	};

	public ProgressBarOnline(Context context) {
		super(context);
		init();
	}

	public ProgressBarOnline(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressBarOnline(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Stops the sweep once the highlight is not on screen; only setVisibility(VISIBLE) starts
		// it again.
		if (!highlightImage.isShown()) {
			handler.removeCallbacks(scrollRunnable);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Every layout pass puts the highlight back at its start, scrolled fully out to the left.
		highlightImage.scrollTo(highlightImage.getMeasuredWidth(), 0);
	}

	/**
	 * Scrolls by the share still missing: progress 30 on a 1080-pixel screen scrolls 756 pixels,
	 * so the image covers only the left 324 pixels.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		progressImage.scrollTo(
				displayMetrics.widthPixels * (100 - progress) / 100, 0);
		postInvalidate();
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility == VISIBLE) {
			highlightImage.scrollTo(highlightImage.getMeasuredWidth(), 0);
			// Removing pending callbacks first keeps a single reposting chain even when VISIBLE is
			// set twice.
			handler.removeCallbacks(scrollRunnable);
			handler.postDelayed(scrollRunnable, 200);
		} else {
			handler.removeCallbacks(scrollRunnable);
		}
		super.setVisibility(visibility);
	}

	public final void init() {
		displayMetrics = APP.getAppContext().getResources().getDisplayMetrics();

		// Created on the constructing thread, so the sweep runs on that thread's looper.
		handler = new Handler();

		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.online_progress_layout, this);

		progressImage = (ImageView) findViewById(R.id.online_progress_img);
		highlightImage = (ImageView) findViewById(R.id.online_progress_highlight);
	}
}
