package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the reading settings window: pages change through its tabs only, never by swiping.
 */
public class ViewPagerCannotScroll extends ViewPager {

    public ViewPagerCannotScroll(Context context) {
        super(context);
    }

    public ViewPagerCannotScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
