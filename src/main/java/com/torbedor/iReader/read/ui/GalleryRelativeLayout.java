/*
 * Draws a rounded "current / total" badge in the lower-left corner on top of the child views when
 * showIndex is set. The manager passes a 1-based page and the total through setIndex and turns the
 * badge on for reading mode only. All sizes are dp or sp values converted to pixels once, when the
 * view is created.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

public class GalleryRelativeLayout extends RelativeLayout {
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * constructor's context here.
     */
    public int boxWidth = Util.dipToPixel(getContext(), 50);
    public int boxBottomMargin = Util.dipToPixel(getContext(), 30);
    public int textBottomMargin = Util.dipToPixel(getContext(), 20);
    public int indexMargin = Util.dipToPixel(getContext(), 10);
    public int textSize = Util.sp2px(getContext(), 12.0F);
    public Paint paint;
    public boolean showIndex;
    public int currentIndex;
    public int totalCount;

    public GalleryRelativeLayout(Context context) {
        super(context);
        initPaint();
    }

    public GalleryRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GalleryRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
    }

    /**
     * 在子控件之后绘制，使页码显示在图片之上
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showIndex) {
            paint.setColor(0x55000000);
            // The box spans x from 10 dp to 50 dp and y from 30 dp to 10 dp above the bottom,
            // giving a centre at 30 dp horizontally and 20 dp above the bottom.
            RectF rectF = new RectF(indexMargin, this.getHeight() - boxBottomMargin, boxWidth, this.getHeight() - indexMargin);
            canvas.drawRoundRect(rectF, indexMargin, indexMargin, paint);
            TextPaint tp = new TextPaint();
            tp.setColor(Color.WHITE);
            tp.setTextSize(textSize);
            // The text is built from whatever setIndex last stored.
            String text = currentIndex + " / " + totalCount;
            float textwidth = 0f;
            int len = text.length();
            float[] w = new float[len];
            tp.getTextWidths(text, w);
            for (int j = 0; j < len; j++) {
                textwidth += w[j];
            }
            float texttHeight = Math.abs(tp.ascent()) + tp.descent();
            // Centres the text on the box centre: x on boxBottomMargin (30 dp), and the baseline
            // is placed so the text's middle sits textBottomMargin (20 dp) above the bottom.
            canvas.drawText(text, (float) boxBottomMargin - textwidth / 2, this.getHeight() - textBottomMargin - texttHeight / 2 + Math.abs(tp.ascent()), tp);
        }
    }

    /**
     * The values are only stored; the badge shows them on the next draw.
     */
    public void setIndex(int page, int total) {
        currentIndex = page;
        totalCount = total;
    }

    public void setShowIndex(boolean isReading) {
        showIndex = isReading;
    }
}
