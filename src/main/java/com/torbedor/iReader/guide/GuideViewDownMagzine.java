/*
 * Draws a first-run hint beside a book cover near the screen's right edge: a dark rounded,
 * outlined box with one line of text and a right-pointing arrow, plus a pulsing target centered on
 * the cover. init fixes the sizes and the vertical position. setDrawText must then set the text
 * and horizontal layout before the view draws. startHint runs a repeating one-second animation
 * whose progress drives the pulse on each redraw.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewDownMagzine extends AppCompatImageView
{
	public int boxTop;
	public int strokeWidth;
	public int textBaseline;
	public int padding;
	public int textHeight;
	public int textAscent;
	public int arrowSize;
	public int textStartX;
	public int textLeft;
	public Paint overlayPaint;

	public Paint fillPaint, textPaint, strokePaint;
	public Context viewContext;
	public String text;
	public Path arrowPath;
	public float boxWidth;
	public int topOffset;

	public GuideViewDownMagzine(Context context)
	{
		super(context);
		init(context);
	}

	public final void init(Context context)
	{
		topOffset = IreaderApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_public_top_hei);
		arrowSize = Util.dipToPixel2(context, 6);
		strokeWidth = Util.dipToPixel2(context, 1);
		viewContext = context;
		fillPaint = new Paint();
		arrowPath = new Path();
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(APP.getResources().getDimension(R.dimen.guide_view_text_size));
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);

		overlayPaint = new Paint();
		overlayPaint.setARGB(200, 0, 0, 0);
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		textHeight = fm.bottom - fm.top;
		textAscent = fm.ascent;

		// Padding equals the arrow size (6dp), and the box height is the font's full height plus
		// that padding above and below.
		padding = arrowSize;
		boxHeight = textHeight + (padding << 1);

		// This centers the box vertically on the cover, whose middle is at 50dp plus half the
		// cover height, the same y the pulse uses. Because ascent is negative, the baseline puts
		// the font top one padding below the box top.
		boxTop = Util.dipToPixel2(getContext(), 50) + BookImageView.coverHeight / 2 - boxHeight / 2;
		textBaseline = boxTop - textAscent + padding;
	}

	public float progress = 0f;

	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.save();
		fillPaint.setAntiAlias(true);
		fillPaint.setARGB(200, 0, 0, 0);

		// The arrow's base lies on the box's right edge at its vertical middle, and its tip points
		// arrowSize to the right.
		arrowPath.moveTo(textLeft + boxWidth, boxTop + boxHeight / 2 - arrowSize);
		arrowPath.lineTo(textLeft + boxWidth + arrowSize, boxTop + boxHeight / 2);
		arrowPath.lineTo(textLeft + boxWidth, boxTop + boxHeight / 2 + arrowSize);
		canvas.drawPath(arrowPath, fillPaint);
		arrowPath.close();

		canvas.drawLine(textLeft + boxWidth, boxTop + boxHeight / 2 - arrowSize, textLeft + boxWidth + arrowSize, boxTop + boxHeight / 2, strokePaint);
		canvas.drawLine(textLeft + boxWidth, boxTop + boxHeight / 2 + arrowSize, textLeft + boxWidth + arrowSize, boxTop + boxHeight / 2, strokePaint);

		canvas.drawRoundRect(new RectF(textLeft, boxTop, textLeft + boxWidth, boxTop + boxHeight), 20, 20, fillPaint);
		RectF rectF = new RectF(textLeft, boxTop, textLeft + boxWidth, boxTop + boxHeight);
		// Excludes a thin strip over the arrow base so the outline is not stroked across the join.
		// The clip ends at restore, so the pulse below is drawn unclipped.
		canvas.clipRect(textLeft + boxWidth - strokeWidth, boxTop + boxHeight / 2 - arrowSize, textLeft + boxWidth + strokeWidth, boxTop + boxHeight / 2 + arrowSize, Region.Op.DIFFERENCE);
		canvas.drawRoundRect(rectF, 20, 20, strokePaint);
		canvas.drawText(text, textStartX, textBaseline, textPaint);
		canvas.restore();

		// The rings grow with progress, each one capped. At progress 0.8, countProgress 80 becomes
		// 75, 50 and 25 in turn, giving radii of 27, 22 and 17dp around a solid 12dp dot. At 0.3
		// only the two inner rings show, at 18dp and 17dp.
		float countProgress = 100f * progress;
		// This is the x of the center of a cover whose right edge lies 15dp inside the display.
		int disLeftX = DeviceInfor.DisplayWidth() - Util.dipToPixel2(getContext(), 15) - BookImageView.coverWidth / 2;
		int disTopY = Util.dipToPixel2(getContext(), 50) + BookImageView.coverHeight / 2;
		if (progress > 0.5f)
		{
			if (countProgress > 75f)
			{
				countProgress = 75f;
			}
			fillPaint.setARGB(76, 232, 85, 77);
			canvas.drawCircle(disLeftX, disTopY, getDipPixels(viewContext, 12 + ((int) countProgress / 5)), fillPaint);

		}
		if (progress > 0.25f)
		{
			if (countProgress > 50f)
			{
				countProgress = 50f;
			}
			fillPaint.setARGB(76, 232, 85, 77);
			canvas.drawCircle(disLeftX, disTopY, getDipPixels(viewContext, 12 + ((int) countProgress / 5)), fillPaint);
		}
		if (progress > 0)
		{
			if (countProgress > 25f)
			{
				countProgress = 25f;
			}
			fillPaint.setARGB(127, 232, 85, 77);
			canvas.drawCircle(disLeftX, disTopY, getDipPixels(viewContext, 12 + ((int) countProgress / 5)), fillPaint);
		}
		fillPaint.setARGB(255, 232, 85, 77);
		canvas.drawCircle(disLeftX, disTopY, getDipPixels(viewContext, 12), fillPaint);
	}

	/**
	 * Converts dp to pixels and adds 1 before truncating; for example, 12dp at density 2 gives 25.
	 */
	public final int getDipPixels(Context context, int size)
	{
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				size, context.getResources().getDisplayMetrics()) + 1);
	}

	/**
	 * The box width is the text width plus 40dp, with the text 20dp in so that it sits centered.
	 * The box's right edge ends at the cover width plus 65dp from the display's right edge, which
	 * leaves room for the arrow.
	 */
	public void setDrawText(String sText)
	{
		text = sText;
		boxWidth = textPaint.measureText(sText) + Util.dipToPixel2(getContext(), 40);

		textLeft = (int) (DeviceInfor.DisplayWidth() - (BookImageView.coverWidth + Util.dipToPixel2(getContext(), 30) + Util.dipToPixel2(getContext(), 15) + boxWidth + Util.dipToPixel2(getContext(), 20)));
		textStartX = textLeft + Util.dipToPixel2(viewContext, 20);
	}

	public int boxHeight;
	public HintAnimation animation = new HintAnimation();

	/**
	 * Each frame of HintAnimation stores progress and redraws; initialize makes it repeat without
	 * end.
	 */
	public void startHint()
	{
		animation.setDuration(1000);
		startAnimation(animation);
	}

	public GuideViewDownMagzine(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public class HintAnimation extends Animation
	{
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{
			progress = interpolatedTime;
			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
			// Fill-after, restart mode and infinite repeat are set at initialize time, so every
			// start of the animation gets them.
			setFillAfter(true);
			setRepeatMode(RESTART);
			setRepeatCount(INFINITE);
		}

	}
}
