/*
 * Draws a battery outline with a terminal nub and an inner fill whose length follows value as a
 * percentage; setValue stores a new value and redraws only when it differs.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

/**
 * 电池
 * 
 */
public class BatteryView extends View {

	//第一种电池
	public static final int BATTERY_MODE_FIRST = 1;
	public static final int BATTERY_MODE_THIRD = 3;

	public int value;
	public Paint paint;


	public BatteryView(Context context) {
		super(context);
		initView(context);
	}

	public BatteryView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context c) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(c.getResources().getColor(R.color.cartoon_bottom_info));
	}

	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		int width = (int) (w * 0.95f);
		canvas.drawRect(0.5f, 0.5f, width - 0.5f, h - 0.5f, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(width, h / 4, w, h / 4 + h / 2, paint);
		// The body takes 95% of the width and the nub the rest; the fill runs from x=3 to 3 +
		// (body - 6) * value / 100, so with w=40 and value=50 the body is 38 and the fill ends at
		// 19.
		width = (int) ( (width - 6) * (value / 100f) ) + 3;
		canvas.drawRect(3, 3, width, h - 3, paint);
	}

	public void setValue(int value) {
		if (this.value != value) {
			this.value = value;
			invalidate();
		}
	}

}
