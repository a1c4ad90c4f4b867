package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import overscroll.OverScrollListener;

/**
 * The comic reader's pager: pages turn by swipe or by scrollToNext / scrollToPrevious, and a swipe
 * past the first or the last page is reported to the over-scroll listener.
 */
public class CartoonViewPager extends ViewPager {

    private OverScrollListener overScrollListener;
    private float downX;

    public CartoonViewPager(Context context) {
        super(context);
    }

    public CartoonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    public void jumpTo(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    public void scrollToNext() {
        if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
            setCurrentItem(getCurrentItem() + 1, true);
        } else if (overScrollListener != null) {
            overScrollListener.onOverScrollEnd();
        }
    }

    public void scrollToPrevious() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        } else if (overScrollListener != null) {
            overScrollListener.onOverScrollStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && overScrollListener != null && getAdapter() != null) {
            float dx = ev.getX() - downX;
            float slop = getWidth() / 8f;
            if (getCurrentItem() == 0 && dx > slop) {
                overScrollListener.onOverScrollStart();
            } else if (getCurrentItem() == getAdapter().getCount() - 1 && dx < -slop) {
                overScrollListener.onOverScrollEnd();
            }
        }
        return super.onTouchEvent(ev);
    }
}
