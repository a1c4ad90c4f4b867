/*
 * Abstract ViewGroup that follows a horizontal finger drag and animates scrolls through a Scroller
 * with a quintic ease-out curve. onInterceptTouchEvent takes the gesture from children on DOWN
 * while an animation is still running, or on a MOVE that has covered the touch slop in a mostly
 * horizontal direction. onTouchEvent then scrolls by the finger delta whenever the subclass's
 * canScrollBy allows it, and on UP or CANCEL hands off to onScrollEnd. Both touch methods share
 * state, lastTouchX and the down/move points. computeScroll steps the animations started by
 * startHScroll and startVScroll.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.torbedor.iReader.app.APP;

public abstract class AbsHScroller extends ViewGroup {

    /**
     * init converts this to pixels as snapDistancePx; for example, density 3 gives 48 px.
     */
    public static final int SNAP_DP = 16;
    //不可拖拽
    public static final int STATE_IDLE = 0;
    //可拖拽
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_CANCELLED = 3;
    /**
     * f(t)=(t-1)^5+1 maps 0 to 0 and 1 to 1. For example, t=0.5 gives 0.96875, so most of the
     * travel happens early in the animation.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };
    /**
     * setScrollerMaxWidth and setScrollerVMaxLength each set one of these limits and zero the
     * other, so at most one is nonzero.
     */
    public int maxScrollWidth;
    public int maxScrollVLength;
    public Scroller scroller;
    public float lastTouchX;
    public int screenWidth;
    public int screenHeight;
    /**
     * 拖拽状态
     */
    public int state;
    public int touchSlop;
    public int scrollOffset;
    public int snapDistancePx;
    public Point downPoint;
    public Point movePoint;

    public AbsHScroller(Context context) {
        super(context);
        init(context);
    }

    public AbsHScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsHScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 计算两个点的距离
     *
     * @param pointA
     * @param pointB
     * @return
     */
    public final int distance(Point pointA, Point pointB) {
        int x = pointA.x - pointB.x;
        int y = pointA.y - pointB.y;
        // Euclidean distance truncated to int; for example, (0,0) to (3,4) gives 5.
        return (int) Math.sqrt(x * x + y * y);
    }

    public final void init(Context context) {
        scroller = new Scroller(context, SCROLL_INTERPOLATOR);
        state = STATE_IDLE;//不可拖拽
        ViewConfiguration configuration = ViewConfiguration.get(context);
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        float density = metrics.density;//the logical density of the display
        // Scaled touch slop is the system's minimum movement, in pixels, before a touch counts as
        // a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        snapDistancePx = (int) (SNAP_DP * density);

        downPoint = new Point();
        movePoint = new Point();
        DisplayMetrics dm = APP.getDisplayMetrics(context);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while an animation runs. Each frame scrolls to the
        // interpolated position and posts an invalidate, so that drawing calls computeScroll
        // again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        // This runs on every computeScroll call, animating or not, and turns off drawing caches on
        // visible children.
        setScrollingCacheEnabled(false);
    }

    @Override
    public void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public void abortScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * @param startX 水平滚动起始X
     * @param dx     滚动的x轴距离
     * @param time   滚动时间
     */
    public void startHScroll(int startX, int dx, int time) {
        scroller.startScroll(startX, 0, dx, 0, time);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once a drag is under way, later MOVE events are taken at once without re-measuring.
        if ((action == MotionEvent.ACTION_MOVE) && (state != STATE_IDLE)) {
            return true;
        }
        float x, y;
        x = ev.getX();
        y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                downPoint.x = (int) x;
                downPoint.y = (int) y;
                // A DOWN while an animation is running is intercepted immediately, letting the
                // user catch the moving content.
                state = scroller.isFinished() ? STATE_IDLE : STATE_DRAGGING;
                break;

            case MotionEvent.ACTION_MOVE:
                movePoint.x = (int) x;
                movePoint.y = (int) ev.getY();
                int distance = distance(downPoint, movePoint);
                float slope = getSlope(downPoint, movePoint);
                // getSlope returns horizontal over vertical displacement, so the drag needs
                // horizontal movement more than three times the vertical. Example: 30 px across
                // and 5 px down gives 6 and starts a drag; pure horizontal divides by zero, gives
                // infinity and passes.
                if (distance >= touchSlop && Math.abs(slope) > 3) {// 滑动距离超过touchSlop且以水平方向为主
                    state = STATE_DRAGGING;
                }
                break;

            case MotionEvent.ACTION_UP:
                state = STATE_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
                state = STATE_IDLE;
                break;
        }

        return state != STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                abortScroll();
                lastTouchX = x;
                break;

            case MotionEvent.ACTION_MOVE:
                // xDiff  偏移量
                int xDiff = (int) (lastTouchX - x);
                if (canScrollBy(getScrollX(), getScrollY(), x, y, xDiff)) {
                    // xDiff x轴的偏移量 ， 0 y轴的偏移量
                    scrollBy(xDiff, 0);
                }
                // This updates even when canScrollBy refuses, so a refused stretch is not replayed
                // later.
                lastTouchX = x;
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The last argument is the distance moved since the final MOVE, signed in the
                // finger's direction, the opposite sign to xDiff.
                onScrollEnd(action, (int) x, (int) y, (int) (x - lastTouchX));
                resetState();
                break;

            default:
                break;
        }

        return true;
    }


    /**
     * @param startY 垂直滚动起始y
     * @param dx     滚动的y轴距离
     * @param time   滚动时间
     */
    public void startVScroll(int startY, int dx, int time) {
        // Only y changes while x stays 0 for the whole animation, so computeScroll also resets any
        // horizontal offset; startHScroll likewise holds y at 0.
        scroller.startScroll(0, startY, 0, dx, time);
        invalidate();
    }

    /**
     * 重置拖拽状态
     */
    public void resetState() {
        state = STATE_IDLE;
    }

    public final float getSlope(Point fromPoint, Point toPoint) {
        float slopey = fromPoint.x - toPoint.x;
        float slopex = fromPoint.y - toPoint.y;
        // Float division means equal y values give infinity, or NaN when both deltas are zero,
        // instead of throwing.
        float slope = slopey / slopex;//斜率
        return slope;
    }

    /**
     * Called on each MOVE with the current scroll, the touch point and the pending dx; returning
     * false skips that step.
     */
    public abstract boolean canScrollBy(int scrollX, int scrollY, float xVertex, float yVertex, int dx);

    public abstract void onScrollEnd(int state, int scrollX, int xVertex, int dx);

    public void setScrollerMaxWidth(int mScrollerMaxWidth) {
        this.maxScrollVLength = 0;
        this.maxScrollWidth = mScrollerMaxWidth;
    }

    public void setScrollerVMaxLength(int mScrollerMaxLength) {
        this.maxScrollVLength = mScrollerMaxLength;
        this.maxScrollWidth = 0;
    }

    public void setScrollingCacheEnabled(boolean enalbed) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children are left untouched.
            if (child.getVisibility() != GONE) child.setDrawingCacheEnabled(enalbed);
        }
    }
}
