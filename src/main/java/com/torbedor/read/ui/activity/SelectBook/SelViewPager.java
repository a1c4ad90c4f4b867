/*
 * A ViewPager whose touch handling can be switched off through touchEnabled, and which reports a
 * closing swipe through FinishCallback. onTouchEvent records the start x and horizontal velocity
 * of each gesture across down, move and up events. On release it fires the callback when the page
 * at index 3 gets a fast leftward fling, then passes the event on to ViewPager. Both touch methods
 * print any IllegalArgumentException from the superclass and return false instead of crashing.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import reader.BaseReader;

public class SelViewPager extends ViewPager {
    /**
     * When false, both touch methods return false at once, so the pager neither intercepts nor
     * pages by touch.
     */
    public boolean touchEnabled = true;
    /**
     * Obtained on down or on the first move, then recycled and set to null on up, so one tracker
     * spans one gesture.
     */
    public VelocityTracker velocityTracker;
    /**
     * X position at the last down; on up, currentX - downX <= 0 requires the finger to end at or
     * left of where it started.
     */
    public float downX;
    public int pageCount;
    public float lastMotionX;

    public FinishCallback finishCallback;
    public BaseReader readerBook;



    /**
     * Implemented by the owner to react to the fling on index 3; set through setFinishCallBack, or
     * left null so nothing happens.
     */
    public interface FinishCallback{
        public void onFinish();
    }


    public SelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelViewPager(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        boolean result = false;
        try {
            // An exception from ViewPager's pointer handling is printed and counted as not
            // intercepting.
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        float currentX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_UP:
                int velocityX = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 make getXVelocity return pixels per second; negative values
                    // mean leftward motion.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int) velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // This minimum is doubled by the shift in the check below: with a minimum of 50
                // px/s the threshold is -100, so a velocity of -120 ending left of downX fires the
                // callback while -90 does not.
                int gestureVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity(); //判定为甩动的速度
                // a fast leftward fling on the page at index 3 finishes
                if (getCurrentItem() == 3 && velocityX < -(gestureVelocity << 1) && currentX - downX <= 0  ) {
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }
                break;
        }

        boolean result = false;
        try {
            // Runs after the gesture bookkeeping, so ViewPager still scrolls even when the
            // callback has fired.
            result = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setFinishCallBack(FinishCallback mFinishCallBack) {
        finishCallback = mFinishCallBack;
    }
}
