/*
 * Horizontal scroll view that reports through APP.setEnableScrollToRight whether a finger is
 * dragging rightward while the content is already at its leftmost position. The same tracking runs
 * in onInterceptTouchEvent and in onTouchEvent. Moves pass through the intercept hook until this
 * view takes over the gesture, and after that they arrive at onTouchEvent instead. Both hooks then
 * hand off to the normal scrolling behavior.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.torbedor.iReader.app.APP;

public class ZYHorizontalScrollView extends HorizontalScrollView {
    /**
     * When false, both touch hooks skip the flag tracking and only scroll.
     */
    public boolean interceptEnabled;
    /**
     * X of the previous event, shared by both hooks.
     */
    public float lastX;

    public ZYHorizontalScrollView(Context context) {
        super(context);
        interceptEnabled = true;
    }

    public ZYHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interceptEnabled = true;
    }

    public ZYHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interceptEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        int dx;
        float nowX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts with the flag cleared; up and cancel events leave it at
                // its last value.
                APP.setEnableScrollToRight(false);
                lastX = nowX;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is negative when the finger moves right. For example, lastX 200 and nowX 230
                // give -30, which sets the flag only when scrollX is 0.
                dx = (int) (lastX - nowX);
                lastX = nowX;
                if (getScrollX() == 0 && dx < 0) {
                    APP.setEnableScrollToRight(true);
                } else {
                    APP.setEnableScrollToRight(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) {
            return super.onTouchEvent(ev);
        }

        int dx;
        float nowX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                APP.setEnableScrollToRight(false);
                lastX = nowX;
                break;
            case MotionEvent.ACTION_MOVE:
                dx = (int) (lastX - nowX);
                lastX = nowX;
                if (getScrollX() == 0 && dx < 0) {
                    APP.setEnableScrollToRight(true);
                } else {
                    APP.setEnableScrollToRight(false);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setIntercept(boolean enable) {
        this.interceptEnabled = enable;
    }
}
