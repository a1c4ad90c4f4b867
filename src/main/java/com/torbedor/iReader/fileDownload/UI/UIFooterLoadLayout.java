/*
 * Tracks the press state of a LinearLayout and draws a faint dark overlay over its children while
 * it is pressed. dispatchTouchEvent lets the children handle each event first, then calls
 * setPressed. setPressed stores the flag and invalidates, so dispatchDraw repaints with or without
 * the overlay.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class UIFooterLoadLayout extends LinearLayout
{

	public boolean pressed = false;
	public Paint paint;

	public UIFooterLoadLayout(Context context)
	{
		super(context);
		init();
	}

	public UIFooterLoadLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public UIFooterLoadLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public final void init()
	{
		paint = new Paint();
	}

	@Override
	public void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		// The overlay covers the canvas clip bounds minus the right and bottom padding. It is
		// drawn after super.dispatchDraw so it sits on top of the children, and its alpha of 30
		// out of 255 keeps it light.
		Rect r = canvas.getClipBounds();
		if (pressed)
		{
			paint.setARGB(30, 0, 0, 0);
			canvas.drawRect(r.left, r.top, r.right - getPaddingRight(), r.bottom - getPaddingBottom(), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Children handle the event first and their result is returned unchanged. Only ACTION_DOWN
		// and ACTION_UP or ACTION_CANCEL change the pressed state.
		boolean isHandler = super.dispatchTouchEvent(ev);
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setPressed(false);
				break;
			default:
				break;
		}
		return isHandler;
	}

	@Override
	public void setPressed(boolean pressed)
	{
		super.setPressed(pressed);
		// dispatchDraw reads this flag; invalidate makes it redraw at once so the overlay appears
		// or disappears.
		this.pressed = pressed;
		invalidate();
	}
}
