/*
 * LinearLayout that draws an optional divider strip along its bottom edge, on top of its children.
 * Line height, colour, left and right insets and the enabled flag come from the
 * BottomLineLinearLayout styleable when inflated from XML, and setters can change them afterwards.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.torbedor.read.common.R;

public class BottomLineLinearLayout extends LinearLayout {

    public Paint linePaint;
    public int lineHeight;
    public int lineColor;//暂时只支持 单一色值
    public int linePaddingLeft;
    public int linePaddingRight;
    public boolean lineEnable;//是否展示底部分割线
    
    public BottomLineLinearLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BottomLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // Without attrs, nothing is read: lineHeight stays 0, so no line is drawn, and lineEnable
        // stays false until the setters are used. From XML the defaults are height 0, colour
        // #f3f3f3 and enabled true.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomLineLinearLayout, defStyleAttr, defStyleRes);
            lineHeight = typedArray.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_lineHeight, 0);
            lineColor = typedArray.getColor(R.styleable.BottomLineLinearLayout_lineColor, Color.parseColor("#f3f3f3"));
            linePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingLeft, 0);
            linePaddingRight = typedArray.getDimensionPixelSize(R.styleable.BottomLineLinearLayout_linePaddingRight, 0);
            lineEnable = typedArray.getBoolean(R.styleable.BottomLineLinearLayout_lineEnable,true);
            // Every value is read before recycle, since the TypedArray must not be used
            // afterwards.
            typedArray.recycle();
        }
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // super runs first, so the line is painted over the children.
        super.dispatchDraw(canvas);
        if(lineEnable){
            if(lineHeight > 0 && linePaint != null){
                // Uses measured size, with the insets trimming both ends. For example, a 1080×200
                // view with 30px insets and a 2px line gives the rect (30, 198, 1050, 200).
                canvas.drawRect(linePaddingLeft, getMeasuredHeight() - lineHeight, getMeasuredWidth()- linePaddingRight, getMeasuredHeight(), linePaint);
            }
        }
    }

    public void setLineColor(@ColorInt int lineColor) {
        this.lineColor = lineColor;
        // The paint is updated directly because init copied the colour only once. No invalidate is
        // called, so the new colour shows on the next redraw.
        linePaint.setColor(lineColor);
    }

    public void setLineHeight(int lineHeight) {
        // Like the inset setters, this does not invalidate, unlike setLineEnable.
        this.lineHeight = lineHeight;
    }

    public void setLinePaddingLeft(int linePaddingLeft) {
        this.linePaddingLeft = linePaddingLeft;
    }

    public void setLinePaddingRight(int linePaddingRight) {
        this.linePaddingRight = linePaddingRight;
    }

    public void setLineEnable(boolean lineEnable) {
        this.lineEnable = lineEnable;
        invalidate();
    }
}
