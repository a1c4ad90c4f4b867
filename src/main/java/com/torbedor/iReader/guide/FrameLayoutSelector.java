/*
 * Shows a translucent black overlay across the whole FrameLayout while it is pressed, unless
 * pressing is turned off through setCanPress. Touch events reach the children first. ACTION_DOWN
 * then sets pressed, and ACTION_UP or ACTION_CANCEL clears it, each through setPressed. setPressed
 * invalidates so dispatchDraw redraws the overlay over the children.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FrameLayoutSelector extends FrameLayout
{

	public boolean pressed = false;
	public boolean canPress = true;
	public Paint paint;

	public FrameLayoutSelector(Context context)
	{
		super(context);
		init();
	}

	public FrameLayoutSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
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
		if (canPress && pressed)
		{
			paint.setARGB(38, 0, 0, 0);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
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

	/**
	 * This only controls drawing: the pressed flag still follows touches, and the change shows at
	 * the next redraw.
	 */
	public void setCanPress(boolean canPress)
	{
		this.canPress = canPress;
	}

	@Override
	public void setPressed(boolean pressed)
	{
		super.setPressed(pressed);
		this.pressed = pressed;
		invalidate();
	}
}
