/*
 * Lets horizontal swipes that start over certain children reach those children: a move whose
 * horizontal change is larger than its vertical change stops this list from intercepting and asks
 * its parent not to intercept either. Only children tagged with store_recycleview_tag are checked;
 * every other touch goes to the normal RecyclerView interception. Moves that are mostly vertical
 * are added up in running totals that reset on each ACTION_DOWN.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public class StoreVerRecycleView extends RecyclerView {

    /**
     * Half the platform's scaled touch slop.
     */
    public float touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop() / 2;
    public float lastX;
    public float lastY;
    public float totalDx;
    public float totalDy;
    /**
     * The totals add up only the mostly-vertical moves since the last ACTION_DOWN.
     */
    public float totalDistance;

    public StoreVerRecycleView(Context context) {
        super(context);
    }

    public StoreVerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 判断横向滑动：单次移动的水平距离大于竖直距离时，请求父控件不拦截并返回true；
    // 否则累计各方向的移动距离，返回false
    public boolean checkHorizontal(MotionEvent ev) {
        // A down event only records the start point and returns false, so RecyclerView still sees
        // the start of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            resetTouch();
            return false;
        }
        // The change is measured from the last recorded point, e.g. from (100, 200) to (80, 195)
        // gives dx 20 and dy 5, which counts as horizontal.
        float dx = lastX - ev.getX();
        float dy = lastY - ev.getY();
        if (Math.abs(dx) > Math.abs(dy)) {
            // Stops ancestors from taking the rest of the gesture; the last point is not updated
            // on this path.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        } else {
            totalDx += Math.abs(dx);
            totalDy += Math.abs(dy);
            totalDistance += Math.hypot(dx, dy);
            lastX = ev.getX();
            lastY = ev.getY();
        }

        return false;
    }

    public final void resetTouch() {
        totalDx = 0;
        totalDy = 0;
        totalDistance = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check runs only when a tagged child is under the touch point.
        View view = findChildViewUnder(ev.getX(), ev.getY());
        if (view != null && view.getTag(R.id.store_recycleview_tag) != null && checkHorizontal(ev)) {
            // Clears the static ZYViewPager.touchStarted flag and leaves the event with the child.
            ZYViewPager.touchStarted = false;
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

}
