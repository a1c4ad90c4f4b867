/*
 * Scroll view that tracks the finger's vertical direction and, after the finger lifts, polls the
 * scroll offset until it stops changing. Touch handling updates lastTouchY and scrollDirection and
 * calls the scrollCheck hook. scrollChecker runs on the view's handler, first 1000 ms after
 * release and then every 500 ms. A new press cancels any pending poll.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class GuideScrollView extends ScrollView {

    public GuideScrollView(Context context) {
        super(context);
    }

    public GuideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 记录滑动方向
    public int scrollDirection;
    // 记录按下的Y
    public float lastTouchY;

    public LinearLayout contentLayout;

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    public Handler handler = new Handler();
    // 记录上次滚屏监测的Y
    public int scrollCheckY = 0;
    // 上次记录的Y
    public float lastScrollY;
    // 是否在滚动中
    public boolean scrolling;

    public void startScrollCheck() {
        // 立即更新状态
        scrollDirection = DIRECTION_UP;
        scrollCheck();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Storing the press point here too lets onTouchEvent measure the first move from it
            // when a child received the down event.
            lastTouchY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            lastTouchY = ev.getY();
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first child must be a LinearLayout or this cast throws; with no child it stores
        // null.
        contentLayout = (LinearLayout) getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        // 先处理滑动事件
        boolean ret = super.onTouchEvent(ev);
        // 记录滑动方向
        int delta;
        // Read after super.onTouchEvent so it reflects the scroll that event just applied.
        lastScrollY = getScrollY();
        int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = y;
            scrolling = false;
            // Removes any poll left from the previous release so a new gesture starts fresh.
            handler.removeCallbacks(scrollChecker);
            break;
        case MotionEvent.ACTION_MOVE: // 没有滑动按下的时候，滑动方向为0，直接按下滑动的时候要处理
        case MotionEvent.ACTION_UP:
            // A finger moving down gives a negative delta: lastTouchY 300 and y 320 yield -20 and
            // DIRECTION_DOWN. The int cast drops sub-pixel motion, and a zero delta keeps the
            // previous direction.
            delta = (int) (lastTouchY - y);
            if (delta < 0) {
                this.scrollDirection = DIRECTION_DOWN;
            } else if (delta > 0) {
                this.scrollDirection = DIRECTION_UP;
            }
            lastTouchY = y;
            if (scrollDirection != DIRECTION_NONE) {
                scrollCheck();
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // 松手后开始检测滚动是否停止
                handler.postDelayed(scrollChecker, 1000);
            }
            break;
        }
        return ret;
    }


    public Runnable scrollChecker = new Runnable() {

        @Override
        public void run() {
            scrolling = true;
            int y = GuideScrollView.this.getScrollY();
            // Stops once two runs see the same offset. Example: release at scrollY 400, then runs
            // see 650, 700 and 700, stopping on the third. If scrollY is 0 at the first run it
            // stops at once, since scrollCheckY starts at 0.
            if (scrollCheckY == y) {
                // Reset so the next polling sequence compares against 0 again.
                scrollCheckY = 0;
                handler.removeCallbacks(scrollChecker);
            } else {
                scrollCheckY = getScrollY();
                scrollCheck();
                handler.postDelayed(scrollChecker, 500);
            }
        }
    };
    public final void animateLayout(final GLinearLayout_Ex layout, int delay, final int state) {
        // Forwards state only; the layout plays child animations only when the state differs from
        // its current one.
        layout.setState(state);
    }

    // 滚动检测，目前不做任何处理
    public final void scrollCheck() {
    }
}
