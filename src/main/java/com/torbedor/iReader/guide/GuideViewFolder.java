/*
 * Draws a first-run hint over a book cover. The whole view is dimmed except the cover, and a dark
 * outlined box with an arrow pointing up at the cover's center shows a three-part message. An icon
 * overlaps the box's upper right, and a pulsing target sits at the cover's horizontal middle.
 * Callers set the cover position, the vertical layout through setPaddingTop and the icon through
 * setImageDrawable. setDrawText must come after setBookLeft. startHint then loops a one-second
 * animation whose progress redraws the pulse.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewFolder extends AppCompatImageView
{
	public int iconWidth;
	public int iconHeight;
	public int bookTop;

	public int textBaseline;
	public int bookLeft;
	public int padding;
	public int textHeight;
	public int textAscent;
	public int arrowSize;
	public float textWidth;
	public int centerX;
	public int textStartX;
	public int boxLeft;
	public int topDistance;// 到顶部的距离
	public Paint overlayPaint;

	public Drawable icon;
	public Paint bgPaint, textPaint, strokePaint;
	public Context viewContext;
	public String text;
	public Path arrowPath;
	public int strokeWidth;
	public float pressLabelWidth;
	public float hintLabelWidth;
	public int boxTop;
	public int contentTop;

	public GuideViewFolder(Context context)
	{
		super(context);
		init(context);
	}

	public final void init(Context context)
	{
		arrowSize = Util.dipToPixel2(getContext(), 10);
		strokeWidth = Util.dipToPixel2(getContext(), 1);
		viewContext = context;
		bgPaint = new Paint();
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

		iconWidth = Util.dipToPixel2(getContext(), 55);
		iconHeight = Util.dipToPixel2(getContext(), 87);
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		textHeight = fm.bottom - fm.top;
		textAscent = fm.ascent;
		// These are the widths of the first segment and of the first two segments together. onDraw
		// uses them as x offsets so that the three drawText calls run on as one line.
		pressLabelWidth = textPaint.measureText("长按");
		hintLabelWidth = textPaint.measureText("长按，两本书叠加可");
	}

	public float progress = 0f;

	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.save();
		canvas.save();

		// Two saves are made: the inner one holds this cover cutout, which keeps the cover
		// undimmed under the full-view overlay. The outer one later holds the arrow-base clip
		// until the second restore.
		canvas.clipRect(bookLeft, bookTop, bookLeft + BookImageView.coverWidth, bookTop + BookImageView.coverHeight, Region.Op.DIFFERENCE);
		canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), overlayPaint);

		canvas.restore();

		bgPaint.setAntiAlias(true);
		bgPaint.setARGB(200, 0, 0, 0);
		int halfWidth = BookImageView.coverWidth >> 1;
		// The triangle's tip is arrowSize above the box top at the cover's horizontal center, and
		// its base lies on the box's top edge.
		arrowPath.moveTo(bookLeft + halfWidth, boxTop - arrowSize);
		arrowPath.lineTo(bookLeft + halfWidth - arrowSize, boxTop);
		arrowPath.lineTo(bookLeft + halfWidth + arrowSize, boxTop);
		canvas.drawPath(arrowPath, bgPaint);
		arrowPath.close();

		canvas.drawLine(bookLeft + halfWidth - arrowSize, boxTop, bookLeft + halfWidth, boxTop - arrowSize, strokePaint);
		canvas.drawLine(bookLeft + halfWidth + arrowSize, boxTop, bookLeft + halfWidth, boxTop - arrowSize, strokePaint);
		RectF rectF = new RectF(boxLeft, boxTop, boxLeft + textWidth, boxTop + (padding << 1) + textHeight);
		canvas.drawRoundRect(rectF, 20, 20, bgPaint);
		rectF = new RectF(boxLeft, boxTop, boxLeft + textWidth, boxTop + (padding << 1) + textHeight);
		// Excludes a strip over the arrow base so the box outline is not stroked across the
		// arrow's opening.
		canvas.clipRect(bookLeft + halfWidth - arrowSize, boxTop - strokeWidth, bookLeft + halfWidth + arrowSize, boxTop + strokeWidth, Region.Op.DIFFERENCE);
		canvas.drawRoundRect(rectF, 20, 20, strokePaint);
		// The first and last segments use the same color as the pulse dot, and the middle segment
		// is white.
		textPaint.setColor(Color.rgb(232, 85, 77));
		canvas.drawText("长按", textStartX, textBaseline, textPaint);
		textPaint.setColor(Color.WHITE);
		canvas.drawText("，两本书叠加可", textStartX + pressLabelWidth, textBaseline, textPaint);
		textPaint.setColor(Color.rgb(232, 85, 77));
		canvas.drawText("创建文件夹", textStartX + hintLabelWidth, textBaseline, textPaint);
		canvas.save();
		canvas.translate(centerX, contentTop);
		icon.setBounds(0, 0, iconWidth, iconHeight);
		icon.draw(canvas);
		canvas.restore();
		canvas.restore();
		canvas.save();

		// A fresh save translated to (bookLeft, topDistance) centers the pulse at the cover's
		// horizontal middle on the paddingTop line. Its rings follow the same capped steps as in
		// GuideViewDownMagzine, for example 27, 22 and 17dp at progress 0.8.
		canvas.translate(bookLeft, topDistance);
		float countProgress = 100f * progress;
		if (progress > 0.5f)
		{
			if (countProgress > 75f)
			{
				countProgress = 75f;
			}
			bgPaint.setARGB(76, 232, 85, 77);
			canvas.drawCircle(halfWidth, 0, getDipPixels(viewContext, 12 + ((int) countProgress / 5)), bgPaint);
		}
		if (progress > 0.25f)
		{
			if (countProgress > 50f)
			{
				countProgress = 50f;
			}
			bgPaint.setARGB(76, 232, 85, 77);
			canvas.drawCircle(halfWidth, 0, getDipPixels(viewContext, 12 + ((int) countProgress / 5)), bgPaint);
		}
		if (progress > 0)
		{
			if (countProgress > 25f)
			{
				countProgress = 25f;
			}
			bgPaint.setARGB(127, 232, 85, 77);
			canvas.drawCircle(halfWidth, 0, getDipPixels(viewContext, 12 + ((int) countProgress / 5)), bgPaint);
		}
		bgPaint.setARGB(255, 232, 85, 77);
		canvas.drawCircle(halfWidth, 0, getDipPixels(viewContext, 12), bgPaint);
		canvas.restore();
	}

	public final int getDipPixels(Context context, int size)
	{
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				size, context.getResources().getDisplayMetrics()) + 1);
	}

	/**
	 * 书的左边坐标
	 */
	public void setBookLeft(int left)
	{
		this.bookLeft = left;
	}

	/**
	 * 设置书的上坐标
	 */
	public void setBookTop(int top)
	{
		this.bookTop = top;
	}

	public void setDrawText(String sText)
	{
		text = sText;
		textWidth = textPaint.measureText(sText) + Util.dipToPixel2(getContext(), 40);
		// Centers the box (text width plus 40dp) under the cover's middle, which is why bookLeft
		// must be set first. The icon starts 25dp left of the box's right end, and the text starts
		// 15dp in. The width is measured from sText, but onDraw draws its three fixed segments
		// rather than text.
		boxLeft = (int) (bookLeft + BookImageView.coverWidth / 2 - textWidth / 2);
		centerX = (int) (boxLeft + textWidth - Util.dipToPixel2(getContext(), 25));
		textStartX = boxLeft + Util.dipToPixel2(getContext(), 15);
	}

	@Override
	public void setImageDrawable(Drawable d)
	{
		icon = d;
	}

	public void setPaddingTop(int paddingTop)
	{
		topDistance = paddingTop;
		// Content starts 20dp below paddingTop, and the box begins a third of the icon height
		// lower, about 29dp for the 87dp icon, so the icon's top part sits above the box. padding
		// is set only here, so this must run before drawing for the box height to include it.
		contentTop = paddingTop + Util.dipToPixel2(getContext(), 20);
		boxTop = contentTop + iconHeight / 3;
		padding = Util.dipToPixel2(getContext(), 10);
		textBaseline = boxTop - textAscent + padding;
	}

	public HintAnimation animation = new HintAnimation();

	public void startHint()
	{
		animation.setDuration(1000);
		startAnimation(animation);
	}

	public GuideViewFolder(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public class HintAnimation extends Animation
	{
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{
			// Each frame stores progress for onDraw and requests a redraw.
			progress = interpolatedTime;
			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
			setFillAfter(true);
			setRepeatMode(RESTART);
			setRepeatCount(INFINITE);
		}

	}
}
