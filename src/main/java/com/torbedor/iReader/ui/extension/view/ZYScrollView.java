/*
 * A ScrollView that paints the gap above its content while it is pulled past the top, and reports
 * the scroll offset on every draw. It also stops intercepting touch streams that travel more
 * sideways than vertically, leaving them to its children. The fill colour starts as topColor's
 * default 0 until setTopBgColor sets it.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ZYScrollView extends ScrollView {

    public int topColor;
    public Paint paint;
    public float totalDy;
    public float lastY;
    public float lastX;
    public OnScrollListener scrollListener;
    public float totalDx;

    public interface OnScrollListener {
        void onScrollChanged(int scrollY);
    }

    public ZYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(topColor);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // scrollY is negative only when overscrolled past the top; the rectangle from scrollY to 0
        // covers that gap.
        if (getScrollY() < 0) {
            canvas.drawRect(0, getScrollY(), getWidth(), 0, paint);
        }
        if (scrollListener != null) {
            // Called on each draw, not only when the offset changes.
            scrollListener.onScrollChanged(getScrollY());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Distances add up as absolute values, so back-and-forth motion counts in full.
                // Example: moves of (10, 2) then (8, 3) give 18 against 5, so interception stops.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTopBgColor(int color) {
        topColor = color;
        paint.setColor(color);
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }
}
