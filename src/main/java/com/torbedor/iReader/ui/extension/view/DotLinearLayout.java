/*
 * Draws a badge circle, optionally holding a count, on top of a linear layout's children. Styled
 * attributes set the initial state and paints. updateDotPosition turns position and margins into a
 * centre after each measure and after each setter, and dispatchDraw paints the circle and text
 * from that state.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class DotLinearLayout extends LinearLayout {

	public static final int POSITION_CENTER = 0;
	public static final int POSITION_RIGHT = 1;
	public static final int POSITION_TOP = 2;
	public static final int countDotRadius = Util.dipToPixel(APP.getAppContext(), 10);
	public static final int plainDotRadius = Util.dipToPixel(APP.getAppContext(), 4);
	public static final int textOffsetY = Util.dipToPixel(APP.getAppContext(), 4);
	/** 点的起始X坐标*/
	public int dotX;
	/** 点的起始Y坐标*/
	public int dotY;
	/** 距离右边的padding */
	public int marginRight;
	/** 距离左边的padding */
	public int marginLeft;
	/** 小红点的半径 */
	public int dotRadius;
	/** 小红点的文字宽度 */
	public int textWidth;
	/** 小红点的颜色 */
	public int dotColor;
	/** 位置*/
	public int position;
	/** 小红点的文字 */
	public String dotText;
	/** 是否显示小红点 */
	public boolean dotEnabled;
	/** 小红点的背景画笔 */
	public Paint dotPaint;
	/** 小红点文字画笔 */
	public TextPaint textPaint;

	public DotLinearLayout(Context context) {
		super(context);
		readAttributes(context, null, 0, 0);
	}

	public DotLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0, 0);
	}

	public DotLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr, 0);
	}

	/** 重置角标的位置 */
	public final void updateDotPosition() {
		if (dotRadius > 0) {
			// POSITION_RIGHT and POSITION_TOP put the centre one radius plus marginRight in from
			// the right edge; any other value uses marginLeft as the centre.
			if (position == POSITION_RIGHT || position == POSITION_TOP) {
				dotX = getMeasuredWidth() - marginRight - dotRadius;
			} else {
				dotX = marginLeft;
			}
			if (position == POSITION_TOP) {
				// Top placement puts the centre two radii down, leaving one radius of space above
				// the circle; the other placements centre it vertically.
				dotY = dotRadius *  2;
			} else {
				dotY = getMeasuredHeight() / 2;
			}

		}
	}

	// dispatchDraw 比 onDraw 调用时机要晚，保证显示在View内容上方
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (dotRadius > 0 && dotEnabled) {
			canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
			if (!TextUtils.isEmpty(dotText)) {
				// textWidth / 2 is integer division; subtracting it centres the count on dotX, and
				// textOffsetY lowers the baseline.
				canvas.drawText(dotText, dotX - textWidth / 2, dotY + textOffsetY, textPaint);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateDotPosition();
	}

	/** 隐藏小红点 */
	public void hideDot() {
		dotEnabled = false;
		ViewCompat.postInvalidateOnAnimation(this);
	}

	/**  从xml中获取属性配置 */
	public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout, defStyleAttr, defStyleRes);
		dotEnabled = array.getBoolean(R.styleable.DotLinearLayout_dotEnable, false);
		// Defaults differ from DotImageView even though the same attributes are read: right
		// placement, a radius from Util.dipToPixel(getContext(), 4) and Color.RED.
		position = array.getInt(R.styleable.DotLinearLayout_dotGravity,POSITION_RIGHT);
		dotRadius = array.getDimensionPixelSize(R.styleable.DotLinearLayout_dotRadius, Util.dipToPixel(getContext(), 4));
		dotColor = array.getColor(R.styleable.DotLinearLayout_dotColor, Color.RED);
		marginLeft = array.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginLeft, 0);
		marginRight = array.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginRight, 0);
		array.recycle();
		// The paints are created only when the resulting radius is positive.
		if (dotRadius > 0) {
			dotPaint = new Paint();
			dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			dotPaint.setColor(dotColor);
			dotPaint.setStyle(Paint.Style.FILL);
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(Util.sp2px(context, 12f));
		}
	}

	public void setDotEnable(boolean enable) {
		this.dotEnabled = enable;
		dotRadius = plainDotRadius;
		dotText = null;
		// Recomputes the centre because plainDotRadius may differ from the previous radius, then
		// asks for a redraw.
		updateDotPosition();
		ViewCompat.postInvalidateOnAnimation(this);
	}

	public void setRedDotDisplay(int displayNum) {
		dotEnabled = true;
		// Zero or negative counts show a plain dot; 5 shows "5" and 150 is capped to "99+", both
		// in a countDotRadius circle.
		if (displayNum <= 0) {
			dotRadius = plainDotRadius;
			dotText = null;
		}  else {
			dotRadius = countDotRadius;
			if (displayNum > 99) {
				dotText = "99+";
			} else {
				dotText = String.valueOf(displayNum);
			}
			// dispatchDraw uses this stored width to centre the text.
			textWidth = (int) textPaint.measureText(dotText);
		}
		updateDotPosition();
		ViewCompat.postInvalidateOnAnimation(this);
	}
}
