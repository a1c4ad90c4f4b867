/*
 * RelativeLayout that paints a filled horizontal line along its bottom edge after its children are
 * drawn, so the line sits on top of them. The line's height, color, side insets and on/off switch
 * come from the BottomLineLinearLayout styleable when inflated from XML, and public setters change
 * them at run time. Only setLineColor touches the paint; the other setters just store the value,
 * which shows at the next redraw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.torbedor.read.R;

/**
 * 底部带分割线的RelativeLayout
 */
public class BottomLineRelativeLayout extends RelativeLayout {

    public Paint linePaint;
    public int   lineColor;
    public int   lineHeight;
    public int   linePaddingLeft;
    public int   linePaddingRight;
    public boolean lineEnable;

    /**
     * With only a context no attributes are read, so linePaint stays null and lineHeight stays 0;
     * dispatchDraw then draws no line and setLineColor only stores the color.
     */
    public BottomLineRelativeLayout(Context context) {
        super(context);
    }

    public BottomLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public BottomLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public BottomLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Defaults are height 0 (no line until a height is given), a light grey color, zero insets and
     * enabled. The TypedArray is recycled right after reading, and the paint is built last so it
     * takes the already resolved color.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomLineLinearLayout, defStyleAttr, defStyleRes);
        lineHeight = typedArray.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_bottomLineHeight, 0);
        lineColor = typedArray.getColor(R.styleable.BottomLineLinearLayout_bottomLineColor, Color.parseColor("#f3f3f3"));
        linePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_bottomLinePaddingLeft, 0);
        linePaddingRight = typedArray.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_bottomLinePaddingRight, 0);
        lineEnable = typedArray.getBoolean(R.styleable.BottomLineLinearLayout_bottomLineEnable, true);
        typedArray.recycle();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Example: measured 400x100 px, lineHeight 2 and insets 16 and 0 give the rect from (16,
        // 98) to (400, 100), a strip flush with the bottom edge.
        if (lineEnable && lineHeight > 0 && linePaint != null) {
            canvas.drawRect(linePaddingLeft, getMeasuredHeight() - lineHeight, getMeasuredWidth() - linePaddingRight, getMeasuredHeight(), linePaint);
        }
    }

    /**
     * The value is a color int, not a resource id, and goes straight to the paint; no invalidate
     * is issued here.
     */
    public void setLineColor(@ColorInt int colorResId) {
        this.lineColor = colorResId;
        if (linePaint != null) {
            linePaint.setColor(colorResId);
        }
    }

    public void setLineEnable(boolean lineEnable) {
        this.lineEnable = lineEnable;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLinePaddingLeft(int padding) {
        this.linePaddingLeft = padding;
    }

    public void setLinePaddingRight(int padding) {
        this.linePaddingRight = padding;
    }
}
