/*
 * A seek bar that paints its own background drawable across the padded content area, underneath
 * the standard track and thumb. It can also ignore a press that lands away from the thumb.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class IreaderSeekBar extends AppCompatSeekBar {
	public int touchSlop;

	/**
	 * Loaded from the app resources when the bar is created, and can be replaced later with
	 * setmBackgroundDrawable.
	 */
	public Drawable backgroundDrawable = APP.getResources().getDrawable(R.drawable.seek_bar_background);
	/**
	 * Captured by the setThumb override so the touch filter can read the thumb's bounds.
	 */
	public Drawable thumbDrawable;
	public boolean justDownThumb = false;

	public IreaderSeekBar(Context context) {
		super(context);
		initTouchSlop(context);
	}

	public IreaderSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop(context);
	}

	public IreaderSeekBar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initTouchSlop(context);
	}

	public final void initTouchSlop(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
	}

	/**
	 * The canvas is moved to the center of the content area and the bounds span from minus half to
	 * plus half. With width 300 and padding of 10 on each side, that is -140 to 140. The super
	 * call comes last so the track and thumb paint on top.
	 */
	@Override
	public synchronized void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		canvas.translate(
				(getWidth() - getPaddingLeft() - getPaddingRight()) >> 1,
				(getHeight() - getPaddingTop() - getPaddingBottom()) >> 1);

		backgroundDrawable.setBounds((-(getWidth() - getPaddingLeft() - getPaddingRight()))>>1,
				(-(getHeight() - getPaddingTop() - getPaddingBottom()))>>1,
				(getWidth() - getPaddingLeft() - getPaddingRight())>>1,
				(getHeight() - getPaddingTop() - getPaddingBottom())>>1);
		backgroundDrawable.draw(canvas);
		canvas.restore();
		super.onDraw(canvas);
	}

	public void setmBackgroundDrawable(Drawable mBackgroundDrawable) {
		this.backgroundDrawable = mBackgroundDrawable;
	}

	/**
	 * In thumb-only mode, a down press farther than touchSlop from the thumb bounds (shifted by
	 * the thumb offset) returns false. The bar then takes no part in that gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float xPosition = event.getX();
		if (justDownThumb) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				if (thumbDrawable != null) {
					if (xPosition > thumbDrawable.getBounds().right
							+ getThumbOffset() + touchSlop
							|| xPosition < thumbDrawable.getBounds().left
									+ getThumbOffset() - touchSlop) {
						return false;
					}
				}

			}
		}
		return super.onTouchEvent(event);
	}

	public void setIsJustDownThumb(boolean isJustDownThumb) {
		this.justDownThumb = isJustDownThumb;
	}

	@Override
	public void setThumb(Drawable thumb) {
		this.thumbDrawable = thumb;
		super.setThumb(thumb);
	}

}
