/*
 * Draws a small filled circle just past the end of a text view's first line, either near the top
 * or vertically centred; setDotInTop chooses the placement and setEnableDot toggles it and
 * redraws.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;

public class DotLabelTextView extends AppCompatTextView {
	public float dotRadius;
	public boolean dotInTop = true;
	public boolean dotShown;
	public int dotCenterY;
	public Paint dotPaint;
	public int offsetX;

	public DotLabelTextView(Context context) {
		super(context);
		init(context);
	}

	public DotLabelTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DotLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public final void init(Context context) {
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(Color.parseColor("#FFFF5050"));
		dotRadius = Util.dipToPixel(context, 3);
		offsetX = 0;
		dotCenterY = Util.dipToPixel(context, 18);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (dotShown) {
			float iconWidth = 0;
			if (getCompoundDrawables()[0] != null) {
				iconWidth = getCompoundDrawables()[0].getIntrinsicWidth();
			}
			float textWidth = 0;
			if (getLayout() != null) {
				textWidth = getLayout().getLineWidth(0);
			}
			// x adds padding, left drawable width, drawable padding, first-line width, radius and
			// offsetX: with 10, 24, 4, 60, 3 and 0 the centre is at 101, so the circle's left edge
			// meets the text.
			canvas.drawCircle(getPaddingStart() + iconWidth + getCompoundDrawablePadding() + textWidth + dotRadius + offsetX, dotInTop ? dotCenterY : getHeight() / 2f, dotRadius, dotPaint);
		}
	}

	public void setDotInTop(boolean inTop) {
		this.dotInTop = inTop;
		// In top mode the centre sits one radius down, so the circle touches the top edge; no
		// redraw is requested here.
		dotCenterY = inTop ? (int) dotRadius : Util.dipToPixel(getContext(), 12) + getPaddingTop();
		offsetX = inTop ? 0 : Util.dipToPixel(getContext(), 10);
	}

	public void setEnableDot(boolean enable) {
		dotShown = enable;
		invalidate();
	}
}
