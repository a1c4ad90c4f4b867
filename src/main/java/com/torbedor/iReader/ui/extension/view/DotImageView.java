/*
 * Draws a badge over an image after the image itself: a circle that may hold a count, or a rounded
 * rectangle holding free text at the top-right corner. The constructors read size, colour, margins
 * and the enable flag from styled attributes and build both paints. onMeasure and the number
 * setters derive dotX and dotY through updateDotPosition, and dispatchDraw reads all of that state
 * on each pass.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.common.R;

/**
 * 能在右上角或者左上角显示红点（一个或者多个字符）的ImageView
 * 继承自Android支持包中的{@link AppCompatImageView} 会自动兼容其父ImageView的属性
 */
public class DotImageView extends AppCompatImageView {
	/** 角标从左上角开始，可以通过 dotMarginLeft 和 dotMarginTop 来控制红点位置 */
	public static final int GRAVITY_LEFT = 0;
	/** 角标从右上角开始，可以通过 dotMarginRight 和 dotMarginTop 来控制红点位置  */
	public static final int GRAVITY_RIGHT = 1;
	/** 展示多文本时的半径 */
	public static final int countDotRadius = Util.dipToPixel(APP.getAppContext(), 10);
	/** 展示红点时的半径 */
	public static final int plainDotRadius = Util.dipToPixel(APP.getAppContext(), 4);
	/** 角标文字输出的Y偏移 */
	public static final int dotTextOffsetY = Util.dipToPixel(APP.getAppContext(), 4);
	/** 角标文字距离边界的距离 */
	public static final int textPadding = Util.dipToPixel(APP.getAppContext(), 4);
	/** 角标文字左右内容填充，矩形宽度为文字宽度加两倍该值 */
	public static final  int textMarginEnd = Util.dipToPixel(APP.getAppContext(), 5);
	/** 多文本模式时角标的圆角 */
	public static final  int cornerRadius = Util.dipToPixel(APP.getAppContext(), 7);
	/** 角标起始位置（左上角或右上角） */
	public int dotGravity;
	/** 点的起始X坐标*/
	public int dotX;
	/** 点的起始Y坐标*/
	public int dotY;
	/** 距离右边的padding */
	public int dotMarginRight;
	/** 距离左边的padding */
	public int dotMarginLeft;
	/** 距离上边的padding */
	public int dotMarginTop;
	/** 小红点的半径 */
	public int dotRadius;
	/** 小红点的文字宽度 */
	public int textWidth;
	/** 小红点的文字高度 */
	public int textHeight;
	/** 小红点的颜色 */
	public int dotColor;
	/** 小红点显示的文字 */
	public String dotText;
	/** 是否显示小红点 */
	public boolean dotEnabled;
	/** 是否是文本模式 */
	public boolean textMode;
	/** 小红点的背景画笔 */
	public Paint dotPaint;
	/** 小红点文字画笔 */
	public TextPaint textPaint;
	/* 计算矩形中心点， 用于计算衬线高度 */
	public int textTop;
	public int textBottom;
	public RectF badgeRect;

	public DotImageView(Context context) {
		super(context);
		readAttributes(context, null, 0, 0);
	}

	public DotImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0, 0);
	}

	public DotImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr, 0);
	}

	/** 隐藏小红点 */
	public void hideDot() {
		// Only the flag is cleared; dotText, dotRadius and textMode stay, so setDotEnable(true) or
		// setBadgeText shows the badge again.
		dotEnabled = false;
		ViewCompat.postInvalidateOnAnimation(this);
	}

	/** dispatchDraw 比 onDraw 调用时机要晚，保证显示在View内容上方 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Nothing is drawn unless the radius is positive and the dot is enabled. dotPaint and
		// textPaint are created in readAttributes.
		if (dotRadius > 0 && dotEnabled) {
			if (textMode)  {
				if (badgeRect == null) {
					badgeRect = new RectF();
				}
				// The badge hugs the right edge and is textWidth plus two textMarginEnd wide; with
				// a 200 px view, 30 px text and a 10 px margin it spans x 150 to 200, from
				// dotMarginTop down by textPadding plus textHeight.
				badgeRect.set(getWidth() - textWidth - textMarginEnd * 2,  dotMarginTop, getWidth(), dotMarginTop + textPadding + textHeight);
				canvas.drawRoundRect(badgeRect, cornerRadius, cornerRadius, dotPaint);
			}  else {
				canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
			}

			if (!TextUtils.isEmpty(dotText)) {
				if (textMode) {
					// Centres a text box of height textHeight on the rectangle: its bottom is
					// centerY plus half the height, and the baseline sits textBottom above that.
					// With top -20 and bottom 5 the height is 25; for centerY 15 the baseline is
					// 22.5, so the glyphs span 2.5 to 27.5.
					float baseLine = badgeRect.centerY() + textHeight / 2f - textBottom;
					canvas.drawText(dotText, getWidth() - textWidth - textMarginEnd, baseLine, textPaint);
				} else {
					// Moving half the measured width left of dotX centres the count on the circle;
					// dotTextOffsetY lowers the baseline below the centre.
					canvas.drawText(dotText, dotX - textWidth / 2f, dotY + dotTextOffsetY, textPaint);
				}
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateDotPosition();
	}

	/**  从xml中获取属性配置 */
	public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// Uses the DotLinearLayout styleable; with no attributes the badge starts disabled,
		// left-aligned, with radius 0 and colour 0, so nothing draws until a setter gives it a
		// radius.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout, defStyleAttr,defStyleRes);
		dotEnabled = array.getBoolean(R.styleable.DotLinearLayout_dotEnable, false);
		dotGravity = array.getInt(R.styleable.DotLinearLayout_dotGravity, GRAVITY_LEFT);
		dotRadius = array.getDimensionPixelSize(R.styleable.DotLinearLayout_dotRadius, 0);
		dotColor = array.getColor(R.styleable.DotLinearLayout_dotColor, 0);
		dotMarginLeft = array.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginLeft, 0);
		dotMarginRight = array.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginRight, 0);
		dotMarginTop = array.getDimensionPixelSize(R.styleable.DotLinearLayout_dotMarginTop, 0);
		array.recycle();
		dotPaint = new Paint();
		dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setColor(dotColor);
		dotPaint.setStyle(Paint.Style.FILL);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(Util.sp2px(context, 9f));
	}

	/** 重置角标的位置 */
	public final void updateDotPosition() {
		if (dotRadius > 0) {
			if (dotGravity == GRAVITY_RIGHT) {
				// Right gravity insets the centre by the radius so the circle's edge sits
				// dotMarginRight from the side; left gravity puts the centre itself at
				// dotMarginLeft.
				dotX = getMeasuredWidth() - dotMarginRight - dotRadius;
			} else {
				dotX = dotMarginLeft;
			}
			dotY = dotMarginTop + dotRadius;
		}
	}

	public void setDotEnable(boolean enable) {
		// Switches to a plain dot but neither recomputes dotX and dotY nor requests a redraw;
		// those come with the next measure and draw passes.
		this.dotEnabled = enable;
		dotRadius = plainDotRadius;
		dotText = null;
	}

	public void setDotRadius(int radius) {
		this.dotRadius = radius;
	}

	public void setRedDotDisplay(int displayNum) {
		setBadgeText(displayNum + "", false);
	}

	public void setBadgeText(String text, boolean textMode) {
		dotEnabled = true;
		this.textMode = textMode;
		// Text mode leaves dotRadius unchanged, and dispatchDraw needs it positive, so a text
		// badge only shows once a radius has been set.
		if (textMode) {
			dotText = text;
			// The metrics and the width come from textPaint, which is created in readAttributes.
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			textTop = (int) fontMetrics.top;
			textBottom = (int) fontMetrics.bottom;
			textHeight  = (int) (fontMetrics.bottom - fontMetrics.top);
			textWidth = (int) textPaint.measureText(dotText);
			dotMarginTop = 0;
		}  else {
			int displayNum = 0;
			try {
				// Non-numeric text falls back to 0, so "abc" and "-3" both end up as a plain dot
				// with no text and plainDotRadius.
				displayNum = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			if (displayNum <= 0) {
				dotRadius = plainDotRadius;
				dotText = null;
			} else {
				dotRadius = countDotRadius;
				// Counts above 99 are capped, so 150 shows as "99+"; textWidth is then measured
				// for centring in dispatchDraw.
				if (displayNum > 99) {
					dotText = "99+";
				} else {
					dotText = String.valueOf(displayNum);
				}
				textWidth = (int) textPaint.measureText(dotText);
			}
			// Only the number path moves the dot, since the radius may have changed, which shifts
			// dotY and, under right gravity, dotX.
			updateDotPosition();
		}
		ViewCompat.postInvalidateOnAnimation(this);
	}
}
