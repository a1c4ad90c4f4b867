/*
 * Lets a vertical drag pull the layout's content upward by scrolling the view itself, then
 * animates it back to rest when the finger lifts. onInterceptTouchEvent claims the gesture once
 * vertical movement passes the touch slop, and onTouchEvent turns each move into a short
 * OverScroller animation that computeScroll applies frame by frame through setScrollY. Both touch
 * handlers share lastX, lastY and dragging, so the position recorded on the down event is the
 * reference for the first move.
 */
package com.torbedor.iReader.rewards.recommandbooksheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

public class PullUpLinearLayout extends LinearLayout {

    /**
     * Created lazily on the first touch event and recycled when a drag ends.
     */
    public VelocityTracker velocityTracker;
    public OverScroller scroller;

    public float lastX;
    public float lastY;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Upper bound in pixels for fling; the lower bound is zero.
     */
    public int maxScrollY = 90;
    public int collapsedOffset = 90;
    public boolean dragging = false;

    public PullUpLinearLayout(Context context) {
        this(context, null);
    }

    public PullUpLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpLinearLayout(Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Reads the device's scaled touch slop and fling velocity limits, so the thresholds follow
     * screen density.
     */
    public final void initialize() {
        scroller = new OverScroller(getContext());
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Flings the scroll position between 0 and maxScrollY, allowing up to 50 pixels of vertical
     * overscroll; invalidate leads to computeScroll running the animation.
     */
    public final void fling(int velocityY) {
        int minY = 0;
        int maxY = maxScrollY;
        scroller.fling(0, getScrollY(), 0, velocityY, 0,0
                , minY, maxY, 0, 50);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame copies the scroller's current y into the view's scroll and posts another
        // invalidate until the animation finishes, which is what makes startScroll and fling
        // visible.
        if (scroller.computeScrollOffset()) {
            setScrollY(scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                int dx = (int) (currentX - lastX);
                int dy = (int) (currentY - lastY);
                // A move counts as a drag only when vertical travel since the down event reaches
                // the slop and exceeds horizontal travel; for example, with slop 8, dy 10 and dx 4
                // the gesture is intercepted, while dy 10 and dx 12 leaves it to the children.
                if (Math.abs(dy) >= touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    int dy = (int) (currentY - lastY);
                    // Moving the finger down lowers the scroll, clamped to the scroller's target
                    // so it cannot pass 0 from above; for example, finalY 10 and dy 20 gives dy
                    // 10, ending at 0. Upward moves are not clamped here.
                    if (dy > 0)
                    {
                        dy = Math.min(scroller.getFinalY(), dy);
                    }
                    // Starting from getFinalY rather than getScrollY chains each move onto the
                    // previous target even while the last short animation is still running; a
                    // negative dy scrolls the content up.
                    scroller.startScroll(0, scroller.getFinalY(), 0, -dy);
                    invalidate();
                    // Updating the reference point makes each move's dy incremental rather than
                    // measured from the down event.
                    lastX = currentX;
                    lastY = currentY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float currentX = event.getX();
                    float currentY = event.getY();
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // scroll back to the original position
                    int dy = -getScrollY();
                    int duration = 300;
                    // Animates from the current scroll back to 0 over 300 ms.
                    scroller.startScroll(0, getScrollY(), 0, dy, duration);
                    invalidate();
                    recycleVelocityTracker();
                    lastX = currentX;
                    lastY = currentY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running return animation, so the drag starts from where
                // the content currently sits.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on down keeps the rest of the gesture coming to this view, and
                // setting dragging lets those moves scroll without an interception step.
                dragging = true;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
