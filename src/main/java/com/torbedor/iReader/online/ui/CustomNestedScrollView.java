/*
 * Acts as the nested-scrolling parent for a child view, letting a top area of height
 * topScrollHeight take vertical scroll before the child does. Pre-scroll and leftover scroll both
 * pass through consumeScroll, which keeps the scroll position between 0 and topScrollHeight, and
 * flings go through tryFling with the same bounds. When a nested scroll stops the view snaps fully
 * open or fully collapsed. It never intercepts touches and ignores child focus requests, so the
 * child keeps the events.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import com.torbedor.read.R;

// ScrollView实现NestedScrollingParent，顶部区域优先消费竖直滚动
public class CustomNestedScrollView extends ScrollView implements NestedScrollingParent {
    /**
     * Created in initView, which every constructor calls before any nested callback can use it.
     */
    public NestedScrollingParentHelper parentHelper;
    public NestedScrollingChild scrollingChild;
    public int topScrollHeight; // 顶部高度

    public CustomNestedScrollView(Context context) {
        super(context);
        initView(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child,target,axes);
        if(scrollingChild!=null){
            scrollingChild.startNestedScroll(SCROLL_AXIS_VERTICAL);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Ends the nested scroll, then snaps to the nearer end: with topScrollHeight 200 and
        // scrollY 120, which is above 100, it scrolls by 80 to 200; at scrollY 90 it scrolls by
        // -90 back to 0.
        parentHelper.onStopNestedScroll(target);
        if (scrollingChild != null) {
            scrollingChild.stopNestedScroll();
        }
        //[0,topScrollHeight]
        if (getScrollY() > topScrollHeight / 2) {
            //leave the contentView
            smoothScrollBy(0, topScrollHeight - getScrollY());
        } else {
            //come backward
            smoothScrollBy(0, -getScrollY());
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // What the child could not scroll goes to the top area first; the rest is passed up
        // through scrollingChild with consumedFromParent reported as consumed.
        int consumedFromParent = consumeScroll(dyUnconsumed);
        int notConsumedFromCurrView = dyUnconsumed - consumedFromParent;
        if (scrollingChild != null) {
            scrollingChild.dispatchNestedScroll(0, consumedFromParent, 0, notConsumedFromCurrView, null);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Runs before the child scrolls, so the top area takes its share first and reports it in
        // consumed[1].
        int consumedFromParent = consumeScroll(dy);
        consumed[0] = 0;
        consumed[1] = consumedFromParent;
    }

    /**
     * Positive dy is capped at the distance to topScrollHeight: height 200, scrollY 150 and dy 80
     * take 50. Negative dy is capped at the distance to 0: scrollY 30 and dy -50 take -30. Zero
     * dy, or a position already at that bound, returns 0.
     */
    public final int consumeScroll(int dyUnconsumed) {
        int consume = 0;
        if (dyUnconsumed > 0) {
            // 向上滚动时最多滚到顶部高度
            if (getScrollY() < topScrollHeight) {
                consume = topScrollHeight - getScrollY() < dyUnconsumed ?
                        topScrollHeight - getScrollY() : dyUnconsumed;
                scrollBy(0, consume);
            }
        } else if (dyUnconsumed < 0) {
            if (getScrollY() > 0) {
                consume = getScrollY() + dyUnconsumed <= 0 ? -getScrollY() : dyUnconsumed;
                scrollBy(0, consume);
            }
        }
        return consume;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return tryFling((int)velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if(!consumed){
            tryFling((int)velocityY);
            return true;
        }
        return false;
    }

    /**
     * Flings only toward a bound not yet reached: positive velocity below topScrollHeight,
     * negative velocity above 0; the result tells the caller whether the fling was taken.
     */
    public final boolean tryFling(int velocityY) {
        boolean fling = true;
        if (getScrollY() < topScrollHeight && velocityY > 0
                || (getScrollY() > 0 && velocityY < 0)) {
            fling = true;
        } else {
            fling = false;
        }
        if (fling) {
            fling(velocityY);
        }
        return fling;
    }

    public void setNestedScrollingChild(NestedScrollingChild scrollingChild){
        this.scrollingChild=scrollingChild;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        //do nothing
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        //don't intercept
        return false;
    }

    @Override
    public void scrollBy(int x, int y) {
        // Every scrollBy, including those from consumeScroll, moves 60% of the request, truncated:
        // a request of 50 moves 30.
        y= (int) (y * 0.6);
        super.scrollBy(x, y);
    }

    public void initView(Context context){
        setOverScrollMode(OVER_SCROLL_NEVER);
        parentHelper = new NestedScrollingParentHelper(this);
        topScrollHeight = (int) context.getResources().getDimension(R.dimen.default_public_top_hei);
    }
}
