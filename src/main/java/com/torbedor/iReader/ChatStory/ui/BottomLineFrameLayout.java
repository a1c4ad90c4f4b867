/*
 * Draws a thin horizontal rectangle along the bottom edge of a FrameLayout, on top of its
 * children. The height, color, left and right insets and an on or off switch come from styled XML
 * attributes, and setters can change them at runtime. The one-argument constructor reads no
 * attributes and creates no paint.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chaozh.iReader.ChatStory.R;

public class BottomLineFrameLayout extends FrameLayout {
    public int             lineHeight;
    public int             linePaddingLeft;
    public int             linePaddingRight;
    public int             lineColor;
    public boolean         lineEnable;
    public Paint           linePaint;

    public BottomLineFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }
    public BottomLineFrameLayout(Context context) {
        super(context);
    }
    
    public BottomLineFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public BottomLineFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        // Attributes missing from XML fall back to the defaults passed to each getter below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomLineFrameLayout, defStyle, defStyleRes);

        lineHeight = a.getDimensionPixelSize(R.styleable.BottomLineFrameLayout_lineHeight, 0);
        lineColor = a.getColor(R.styleable.BottomLineFrameLayout_lineColor, Color.parseColor("#f3f3f3"));
        linePaddingLeft = a.getDimensionPixelSize(R.styleable.BottomLineFrameLayout_linePaddingLeft, 0);
        linePaddingRight = a.getDimensionPixelSize(R.styleable.BottomLineFrameLayout_linePaddingRight, 0);
        // Even though the line is enabled by default, lineHeight defaults to 0, so nothing is
        // drawn until a height is given.
        lineEnable = a.getBoolean(R.styleable.BottomLineFrameLayout_lineEnable, true);

        // A TypedArray has to be recycled once its values are read so the framework can reuse it.
        a.recycle();

        // draw part
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children so it stays visible over them.
        super.dispatchDraw(canvas);
        // The linePaint check covers views made with the one-argument constructor, which never
        // runs initAttributes.
        if (lineEnable && lineHeight > 0 && linePaint != null) {
            // Example: a 360 by 48 px view with lineHeight 2 and insets of 16 on each side fills
            // the rectangle from (16, 46) to (344, 48).
            canvas.drawRect(linePaddingLeft, getMeasuredHeight() - lineHeight, getMeasuredWidth() - linePaddingRight,
                            getMeasuredHeight(), linePaint);
        }
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLinePaddingLeft(int linePaddingLeft) {
        this.linePaddingLeft = linePaddingLeft;
    }

    public void setLinePaddingRight(int linePaddingRight) {
        this.linePaddingRight = linePaddingRight;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        // The color is also pushed into the paint, since dispatchDraw reads the paint and not the
        // lineColor field.
        if (linePaint != null) {
            linePaint.setColor(lineColor);
        }
    }

    public void setLineEnable(boolean lineEnable) {
        this.lineEnable = lineEnable;
    }

}
