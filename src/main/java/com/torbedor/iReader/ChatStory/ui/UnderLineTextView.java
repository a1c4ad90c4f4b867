/*
 * A TextView that draws a solid bar lineHeight pixels tall along its bottom edge, inside the left,
 * right and bottom padding. It uses a fill paint set to lineColor.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class UnderLineTextView extends TextView {

    public int lineColor = Color.parseColor("#5865FF");
    /**
     * Raw pixels, not dp.
     */
    public int lineHeight = 2;
    public Paint linePaint;

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public UnderLineTextView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a measured size of 200x60 with 10px side padding and 8px bottom padding
        // gives a bar from (10,50) to (190,52).
        canvas.drawRect(getPaddingLeft(), getMeasuredHeight() - getPaddingBottom() - lineHeight, getMeasuredWidth() -
                getPaddingRight(), getMeasuredHeight() - getPaddingBottom(), linePaint);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        if (linePaint != null) {
            linePaint.setColor(lineColor);
        }
    }

    @Override
    public void setLineHeight(int lineHeight) {
        // This overrides TextView's line-spacing setter, so the value only sets the bar height,
        // read on the next draw.
        this.lineHeight = lineHeight;
    }
}
