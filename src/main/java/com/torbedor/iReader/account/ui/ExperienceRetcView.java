/*
 * Draws a colored rectangle with one label centered above it and another centered below it. It is
 * used as a bar in a row of bars that ExpReadRelativeLayout arranges. The programmatic constructor
 * stores the rectangle, color and labels, builds the paints, then derives the label positions from
 * the measured text widths.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;

/**
 * 体验等级标识
 */
public class ExperienceRetcView extends AppCompatTextView {
    public String topLabel, bottomLabel;

    public Paint rectPaint, topTextPaint, bottomTextPaint;
    public RectF rect;
    public int rectColor;
    public int topTextGap;
    public int bottomTextGap;
    public float topTextX;
    public float bottomTextX;
    public int headerHeight;


    public ExperienceRetcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExperienceRetcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Note the argument order: the bottom label comes before the top label. setFields must run
     * before initPaints, which reads rectColor, and before setOffSet, which measures both labels
     * against rect.
     */
    public ExperienceRetcView(Context context, int color, String sBottom, String sTop, RectF rectf) {
        super(context);
        setFields(color, sBottom, sTop, rectf);
        initPaints(context);
        setOffSet(context);
    }

    private void setOffSet(Context context) {
        topTextGap = Util.dipToPixel(context, 10.0F);
        bottomTextGap = Util.dipToPixel(context, 20.0F);
        headerHeight = Util.dipToPixel(context, 30.0F);
        // Centers each label over a width of headerHeight + rect width. With a header of 90, a
        // rect 60 wide and text 40 wide, x is (90+60−40)/2 = 55.
        topTextX = (headerHeight + rect.width() - topTextPaint.measureText(topLabel)) / 2;
        bottomTextX = (headerHeight + rect.width() - bottomTextPaint.measureText(bottomLabel)) / 2;

    }

    public final void setFields(int color, String sBottom, String sTop, RectF rectf) {
        this.rect = rectf;
        this.rectColor = color;
        this.bottomLabel = sBottom;
        this.topLabel = sTop;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is drawn at its own stored coordinates inside the view.
        canvas.drawRect(rect, rectPaint);
        // The top label sits topTextGap above rect.top. The bottom label sits bottomTextGap below
        // rect.bottom.
        canvas.drawText(topLabel, topTextX, rect.top - topTextGap, topTextPaint);
        canvas.drawText(bottomLabel, bottomTextX, rect.bottom + bottomTextGap, bottomTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is the rect's width, and its height plus headerHeight, whatever the
        // parent's specs are. The rect must be set before the first measure.
        setMeasuredDimension((int) rect.width(), (int) rect.height() + headerHeight);
    }

    public final void initPaints(Context context) {
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(rectColor);
        topTextPaint = new Paint();
        topTextPaint.setAntiAlias(true);
        topTextPaint.setStyle(Paint.Style.FILL);
        topTextPaint.setColor(0XFF000000);
        topTextPaint.setTextSize(Util.sp2px(context, 12f));
        bottomTextPaint = new Paint();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setStyle(Paint.Style.FILL);
        bottomTextPaint.setColor(0XFF718B60);
        bottomTextPaint.setTextSize(Util.sp2px(context, 14f));
    }
}
