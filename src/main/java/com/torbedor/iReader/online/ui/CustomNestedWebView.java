/*
 * Makes the progress WebView a nested-scrolling child by delegating every NestedScrollingChild
 * call to a NestedScrollingChildHelper. onInterceptTouchEvent tracks one pointer per gesture. On
 * down it records the start point and starts a vertical nested scroll. On move it offers each
 * vertical step to the parent once the finger has travelled touchSlop. On up or cancel it stops
 * the nested scroll and resets state. Distance the parent consumes is removed from the event
 * before the WebView sees it.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class CustomNestedWebView extends ProgressWebView implements NestedScrollingChild {
    public NestedScrollingChildHelper childHelper;
    /**
     * Pointer followed since the last down; while it is INVALID_POINTER_ID, move events are
     * ignored.
     */
    public int activePointerId = INVALID_POINTER_ID;

    public static final int INVALID_POINTER_ID = -1;
    public int touchSlop;
    public float initialX, initialY, lastX, lastY;

    /**
     * Reused output arrays for dispatchNestedPreScroll: the view's shift in the window and the
     * amount the parent consumed.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    public boolean isBeingDragged = false;

    public CustomNestedWebView(Context context) {
        super(context);
        initView(context);
    }


    public CustomNestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // The helper must exist before setNestedScrollingEnabled, which delegates to it.
        childHelper = new NestedScrollingChildHelper(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                initialY = getPointerY(ev, activePointerId);
                initialX = getPointerX(ev, activePointerId);
                // A -1 coordinate means the pointer id was not found in the event, so the gesture
                // is not intercepted.
                if (initialY == -1 || initialX == -1)
                    return false;
                lastY = initialY;
                lastX = initialX;

                //onInterceptTouchEvent have to invoke startNestedScroll，preScroll can work
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                super.onInterceptTouchEvent(ev);
                isBeingDragged = false;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == INVALID_POINTER_ID)
                    return false;

                final float y = getPointerY(ev, activePointerId);
                final float x = getPointerX(ev, activePointerId);
                if (y == -1 || x == -1)
                    return false;

                // Positive when the finger moves up: from lastY 500 to y 480 gives 20, offered to
                // the parent as scrolling toward larger scrollY.
                int nestedMoveY = (int) (lastY - y);

                lastY = y;
                // Drag is measured from the down position, not the last move, and once set stays
                // true until up or cancel.
                if (Math.abs(initialY - y) >= touchSlop) {
                    isBeingDragged = true;
                }

                if (isBeingDragged) {
                    // If the parent consumed any of the step, lastY is corrected by the view's
                    // shift in the window. The event is then moved by the consumed amount so the
                    // WebView scrolls only the rest, and the touch is not intercepted.
                    if (dispatchNestedPreScroll(0, nestedMoveY, scrollConsumed, scrollOffset)) {
                        lastY -= scrollOffset[1];

                        nestedMoveY = scrollConsumed[1];
                        ev.offsetLocation(0, nestedMoveY);
                        super.onInterceptTouchEvent(ev);
                        return false;
                    }
                }
                return super.onInterceptTouchEvent(ev);
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Ends the nested scroll so the parent gets onStopNestedScroll, and clears pointer
                // and drag state for the next gesture.
                stopNestedScroll();
                activePointerId = INVALID_POINTER_ID;
                isBeingDragged = false;
                return super.onInterceptTouchEvent(ev);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns the Y of the given pointer, or -1 when the event does not contain that pointer id.
     */
    public final float getPointerY(MotionEvent event, int pointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(event, pointerId);
        if (pointerIndex < 0)
            return -1;
        return MotionEventCompat.getY(event, pointerIndex);
    }

    public final float getPointerX(MotionEvent event, int pointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(event, pointerId);
        if (pointerIndex < 0)
            return -1;
        return MotionEventCompat.getX(event, pointerIndex);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
