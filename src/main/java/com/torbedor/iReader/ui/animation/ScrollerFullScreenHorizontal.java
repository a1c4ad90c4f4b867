/*
 * Pages its visible children horizontally, one full width per page, and snaps to a page when a
 * drag ends. onMeasure gives each child the parent's own measure specs and re-scrolls to the
 * current page. onLayout places visible children side by side and counts them into visibleCount.
 * onTouchEvent moves content by finger deltas while canScrollBy allows it. On release, onScrollEnd
 * picks the previous, next or nearest page from the fling velocity, and scrollToScreen animates
 * there and tells the listener. Both touch handlers share lastTouchX and set the APP
 * rightward-swipe flag to true only while on page 0 with the finger moving right.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.torbedor.iReader.app.APP;

import listener.OnChangeViewListener;

public class ScrollerFullScreenHorizontal extends AbsHScroller {
    /**
     * Index of the page in view, counted among visible children only; set by scrollToScreen and
     * used by onMeasure to keep the scroll aligned.
     */
    public int currentIndex;
    public VelocityTracker velocityTracker;
    public OnChangeViewListener changeViewListener;
    /**
     * Number of children that are not GONE, recounted on each layout; dragging and snapping are
     * skipped while it is 1 or less.
     */
    public int visibleCount;

    public ScrollerFullScreenHorizontal(Context context) {
        super(context);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerFullScreenHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getScrollIndex() {
        return this.currentIndex;
    }

    public int getVisibleCount() {
        return this.visibleCount;
    }

    /**
     * Returns the tracker to the system pool and clears the field, so the next ACTION_DOWN obtains
     * a fresh one.
     */
    public void recycleVelocityTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            // ACTION_DOWN turns the rightward swipe off until a move shows the finger going right
            // on the first page.
            case 0:
                APP.setEnableScrollToRight(false);
                this.lastTouchX = x;
                break;
            case 2:
                // dx is positive when the finger moves left; e.g. lastTouchX 300 and x 340 give dx
                // -40, which on page 0 turns the rightward swipe on.
                int dx = (int) (this.lastTouchX - x);
                this.lastTouchX = x;
                APP.setEnableScrollToRight((this.currentIndex == 0 && dx < 0) ?  true:false);
                break;
        }
        // Whether to intercept is left wholly to the superclass; this method only tracks position
        // and the flag.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        this.visibleCount = 0;
        int offsetX = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children with visibility GONE (8) take no space and are not counted, so page indices
            // skip them.
            if (!(child == null || child.getVisibility() == 8)) {
                int width = child.getMeasuredWidth();
                // The fling and snap threshold is half the first visible child's width, set once
                // while still zero; a width of 1080 gives 540.
                if (this.maxScrollWidth == 0) {
                    this.maxScrollWidth = width >> 1;
                }
                child.layout(offsetX, 0, offsetX + width, child.getMeasuredHeight());
                this.visibleCount++;
                offsetX += width;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        for (int count = 0; count < childCount; count++) {
            // Each child gets the parent's width spec, so every page is as wide as this view.
            getChildAt(count).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Re-applies the scroll for the current page once the width is known, so a size change
        // keeps the same page in view.
        scrollTo(this.currentIndex * width, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        boolean scrollRight = false;
        switch (action) {
            case 0:
                // A tracker is created only when none exists; an existing tracker is kept and this
                // down event is not added to it.
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(event);
                }
                // Stops a running snap animation so the finger takes over from wherever the
                // content is.
                if (!this.scroller.isFinished()) {
                    abortScroll();
                }
                this.lastTouchX = x;
                APP.setEnableScrollToRight(false);
                break;
            // ACTION_UP or ACTION_CANCEL. Velocity is in pixels per second. With one page or none, no snap is done.
            case 3:
            case 1:
                int velocity = 0;
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    velocity = (int) this.velocityTracker.getXVelocity();
                }
                if (this.visibleCount > 1) {
                    onScrollEnd(action, (int) x, (int) y, velocity);
                }
                resetState();
                recycleVelocityTracker();
                break;
            case 2:
                // Positive dx scrolls the content left, toward later pages.
                int dx = (int) (this.lastTouchX - x);
                setScrollingCacheEnabled(true);
                // lastTouchX advances only when the scroll is applied, so while blocked at an edge
                // dx keeps growing from the last accepted point.
                if (!(this.visibleCount <= 1 || canScrollBy(getScrollX(), getScrollY(), x, y, dx) == false)) {
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }
                    this.velocityTracker.addMovement(event);
                    this.lastTouchX = x;
                    scrollBy(dx, 0);
                }
                if (this.currentIndex == 0 && dx < 0) {
                    scrollRight = true;
                }
                APP.setEnableScrollToRight(scrollRight);
                break;
        }
        return true;
    }

    /**
     * Finds the index-th child that is not GONE, matching the page numbering from onLayout;
     * returns null when fewer are visible.
     */
    private View getVisibleChildAt(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child == null || child.getVisibility() == 8) && index-- == 0) {
                return child;
            }
        }
        return null;
    }

    public void setOnChangeViewListener(OnChangeViewListener listener) {
        this.changeViewListener = listener;
    }

    public void snapToNearestScreen() {
        // Adds half a page before integer division to round to the nearest page; with screenWidth
        // 1080 and maxScrollWidth 540, scrollX 1700 gives (1700+540)/1080 = 2 and scrollX 1600
        // gives 1.
        scrollToScreen((getScrollX() + this.maxScrollWidth) / this.screenWidth);
    }

    public void scrollToScreen(int which) {
        // Clamps into 0 to visibleCount-1; with 3 pages, 5 becomes 2 and -1 becomes 0.
        which = Math.max(0, Math.min(which, this.visibleCount - 1));
        int currentScrollX = getScrollX();

        if (currentScrollX != this.screenWidth * which) {
            int dx = (getWidth() * which) - currentScrollX;
            startHScroll(currentScrollX, dx, Math.abs(dx));
            // currentIndex and the listener are updated as the animation starts, not when it ends.
            this.currentIndex = which;
            if (this.changeViewListener != null) {
                this.changeViewListener.onChangeView(which, getVisibleChildAt(which));
            }
        } else {
            // 停留在当前屏
            if (this.changeViewListener != null && currentScrollX != 0) {
                this.changeViewListener.onStayView(getVisibleChildAt(this.currentIndex));
            }
        }
    }

    @Override
    public void onScrollEnd(int action, int x, int y, int velocityX) {
        // Positive velocity means the finger moved right, so a fast fling goes back a page. With
        // threshold 540: velocity 800 on page 2 goes to page 1; velocity -800 on page 2 of 4 goes
        // to page 3; anything from -540 to 540 snaps to the nearest page.
        if (velocityX > this.maxScrollWidth && this.currentIndex > 0) {
            scrollToScreen(this.currentIndex - 1);
        } else if (velocityX >= (-this.maxScrollWidth) || this.currentIndex >= this.visibleCount - 1) {
            snapToNearestScreen();
        } else {
            scrollToScreen(this.currentIndex + 1);
        }
    }

    @Override
    public boolean canScrollBy(int scrollX, int scrollY, float curTouchX, float curTouchY, int dx) {
        // Returns false when at or before the start and dragging right (dx < 0), or at or past the
        // last child's offset and dragging left (dx > 0); otherwise true.
        boolean result = true;
        boolean state = false;
        if (scrollX > 0) {
            state = true;
        } else if (dx >= 0) {
            state = true;
        }
        if (state) {
            if (scrollX >= (getChildCount() - 1) * this.screenWidth && dx > 0) {
                result = false;
            }
            return result;
        }
        return state;
    }
}
