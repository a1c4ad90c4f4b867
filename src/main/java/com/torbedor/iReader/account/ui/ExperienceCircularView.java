/*
 * Draws a filled circle with a white ring and two centered lines of text. When set to the read
 * style, the first line is also underlined. The programmatic constructor stores the center,
 * radius, color and texts, builds the paints, then derives pixel offsets and text x positions. The
 * parent ExpTypeRelativeLayout reads the center and radius back through getCx, getCy and getCr to
 * place the view.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;

/**
 * 体验等级的自定义圆形view
 */
public class ExperienceCircularView extends AppCompatTextView {
    /** 圆上的文字 */
    public String topText, bottomText;
    /** 圆心坐标 */
    public int centerX, centerY;
    /** 圆半径 */
    public int radius;
    public int padding;
    /** 内部填充的颜色 */
    public int color;
    /** 第一行文字的x坐标 */
    public float text1X;
    /** 第二行文字的x坐标 */
    public float text2X;
    public int ringWidth;
    public Paint fillPaint, textPaint, ringPaint;
    public int textGap;
    public int secondLineOffset;
    public int underlineOffset;
    public Path circlePath;
    public boolean underlined = false;

    /**
     * The order is required: initPaints reads color from setValues, and setOffset measures the
     * texts with textPaint, which needs both earlier steps.
     */
    public ExperienceCircularView(Context context, int x, int y, int r, int co, String top, String bottom) {
        super(context);
        setValues(x, y, r, co, top, bottom);
        initPaints(context);
        setOffset(context);
    }

    /**
     * The XML constructors leave the texts, paints and offsets unset. Only the programmatic
     * constructor prepares the view for drawing.
     */
    public ExperienceCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExperienceCircularView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setOffset(Context context) {
        textGap = Util.dipToPixel(context, 1.0F);
        secondLineOffset = Util.dipToPixel(context, 16.0F);
        ringWidth = Util.dipToPixel(context, 1.5f);
        padding = Util.dipToPixel(context, 3.0F);
        underlineOffset = Util.dipToPixel(context, 4.0F);
        // Centers each line on the drawn circle's x, which is radius + padding. With radius 40,
        // padding 9 and a text 30 wide, x is 49 − 15 = 34.
        text1X = radius + padding - textPaint.measureText(topText) / 2;
        text2X = radius + padding - textPaint.measureText(bottomText) / 2;
    }

    public final void initPaints(Context context) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(Util.dipToPixel(context, 3.0F));
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0XFF333333);
        textPaint.setTextSize(Util.sp2px(context, 13f));
    }

    public int getCr() {
        return radius;
    }


    public int getCx() {
        return centerX;
    }

    public int getCy() {
        return centerY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn at radius + padding inside the view, not at centerX/centerY. Those
        // are parent coordinates used only for placement.
        canvas.drawCircle(radius + padding, radius + padding, radius, fillPaint);
        // The ring is stroked just outside the fill, at radius + ringWidth.
        canvas.drawCircle(radius + padding, radius + padding, radius + ringWidth, ringPaint);
        // The first baseline sits textGap above y = radius. The second sits secondLineOffset below
        // it.
        canvas.drawText(topText, text1X, radius - textGap, textPaint);
        canvas.drawText(bottomText, text2X, radius + secondLineOffset, textPaint);
        if (underlined) {
            // The underline is drawn underlineOffset below the first baseline and spans exactly
            // the measured width of topText.
            canvas.drawLine(text1X, radius - textGap + underlineOffset, text1X + textPaint.measureText(topText), radius - textGap + underlineOffset, textPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view ignores the parent's specs and always reports a fixed square size.
        setMeasuredDimension((radius + ringWidth) * 2, (radius + ringWidth) * 2);
    }

    /**
     * It only stores values. The fill color and text x positions are derived from them once in the
     * constructor, so calling this later does not refresh them.
     */
    public final void setValues(int x, int y, int r, int co, String top, String bottom) {
        centerX = x;
        centerY = y;
        radius = r;
        color = co;
        topText = top;
        bottomText = bottom;
    }

    /**
     * 设置已读样式
     */
    public void setReadStyle(){
        underlined = true;
    }
}
