/*
 * A view that shows a note string wrapped into lines no wider than a given pixel width. The
 * constructor turns each literal backslash-n sequence into a space, measures every char with a
 * half-transparent black paint and breaks lines greedily. The widest line sets mWidth and the line
 * count times the font height sets mHeight, which onMeasure reports as the fixed size and onDraw
 * fills line by line.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.read.R;

import java.util.ArrayList;

public class TaggingView extends View {
	private Paint mTextPaint;
	private int mMaxWidth;
	private String mTaggingStr;
	public int mWidth, mHeight;
	private Paint.FontMetricsInt mFontMetrics;
	private ArrayList<String> mLines;
	private int mFontHeigth;
	private int mSpace;

	public TaggingView(Context context, String taggingStr, int maxWidth) {
		super(context);
		if (!TextUtils.isEmpty(taggingStr)) {
			// The pattern matches a backslash followed by n in the text, not a newline character.
			mTaggingStr = taggingStr.replaceAll("\\\\n", " ");
		}
		mMaxWidth = maxWidth;
		init(context);
	}

	private void init(Context context) {
		if (TextUtils.isEmpty(mTaggingStr))
			return;
		mTextPaint = new Paint();
		mTextPaint.setColor(0x80000000);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(
				R.dimen.font_size_medium));

		// len counts UTF-16 chars, and getTextWidths fills one width per char, so widths[i] lines
		// up with charAt(i).
		int len = new StringBuilder(mTaggingStr).length();
		float[] widths = new float[len];
		mTextPaint.getTextWidths(mTaggingStr, widths);

		mFontMetrics = mTextPaint.getFontMetricsInt();
		// From top to bottom of the font metrics, so every line gets room for its full ascent and
		// descent.
		mFontHeigth = mFontMetrics.bottom - mFontMetrics.top;

		mLines = new ArrayList<String>();
		StringBuilder lineBuilder = new StringBuilder();
		float lineWidth = 0;
		for (int i = 0; i < len; i++) {
			// 超出最大宽度时换行，并重新处理当前字符
			if (lineWidth + widths[i] > mMaxWidth) {
				i--;
				String lineStr = lineBuilder.toString();
				mLines.add(lineStr);

				lineBuilder.setLength(0);
				lineWidth = 0;
			} else {
				lineBuilder.append(mTaggingStr.charAt(i));
				lineWidth += widths[i];
			}
			// Tracks the widest line seen. With mMaxWidth 100 and five chars of width 40, lines
			// hold 2, 2 and 1 chars, mWidth ends at 80 and mHeight at 3 font heights.
			if ((int) lineWidth > mWidth) {
				mWidth = (int) lineWidth;
			}
		}
		if (lineBuilder.length() > 0) {
			String lineStr = lineBuilder.toString();
			mLines.add(lineStr);
		}

		mHeight = (mLines != null ? mLines.size() : 0) * mFontHeigth;
	}

	/**
	 * Returns the height of the wrapped text block.
	 */
	public int getTriangleHeight() {
		return mHeight;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// With an empty string, init returned early and mTextPaint is null, so nothing is drawn.
		if (mLines == null || mLines.isEmpty()) {
			if (mTextPaint != null && mTaggingStr != null)
				canvas.drawText(mTaggingStr, 0, 0, mTextPaint);
		} else {
			int y = 0;
			int lines = mLines == null ? 0 : mLines.size();
			for (int i = 0; i < lines; i++) {
				// Font metrics top is negative, so y - top puts each line's top edge at y.
				canvas.drawText(mLines.get(i), 0, y - mFontMetrics.top,
						mTextPaint);
				y += mFontHeigth;
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's measure specs; the size is fixed by init, 0 by 0 for an empty
		// string.
		setMeasuredDimension(mWidth, mHeight);
	}
}
