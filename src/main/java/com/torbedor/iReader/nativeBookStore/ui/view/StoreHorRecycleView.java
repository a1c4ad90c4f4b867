/*
 * Horizontal RecyclerView that decides, gesture by gesture, whether its parent may intercept
 * touches. dispatchTouchEvent blocks the parent on touch down unless setRequestDisallowOnDown
 * turned that off. On mostly horizontal moves it keeps the parent blocked while the list can still
 * scroll, and it releases the parent on vertical moves, up and cancel. onMeasure can force a fixed
 * height set through setHeight.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StoreHorRecycleView extends RecyclerView {
    public int lastTouchX;
    public int lastTouchY;
    public boolean disallowOnDown = true;
    public int fixedHeight;

    public StoreHorRecycleView(Context context) {
        super(context);
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The down position is the only reference point and is not updated on move, so
                // each move is compared against where the gesture began.
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                if (disallowOnDown) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // The two canScrollHorizontally calls use opposite signs, so the parent stays
                // blocked whenever the list can scroll in either direction, whatever the drag
                // direction.
                if (Math.abs(moveX - lastTouchX) > Math.abs(moveY - lastTouchY)) {
                    boolean toLeft = canScrollHorizontally(lastTouchX - moveX);//这个是手指向右移动,所以手指要校验RC的是否能够向左移动
                    boolean toRight = canScrollHorizontally(moveX - lastTouchX);
                    getParent().requestDisallowInterceptTouchEvent(toLeft || toRight);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void initView() {
        setTag(R.id.store_recycleview_tag, 0);
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Every intercept check clears both global flags on APP; nothing in this class sets them
        // back.
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 当前是否已经到最右边了
     */
    public boolean isHorizontalAtEnd() {
        // For example, a range of 1000, an extent of 400 and an offset of 600 give 1000 >= 1000,
        // so the end counts as reached.
        return computeHorizontalScrollExtent() + computeHorizontalScrollOffset() >= computeHorizontalScrollRange();
    }

    /**
     * 当前是否已经到最下边了
     */
    public boolean isVerticalAtEnd() {
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange();
    }

    public boolean isDisallowOnDown() {
        return disallowOnDown;
    }

    public void setHeight(int height) {
        fixedHeight = height;
    }

    public void setRequestDisallowOnDown(boolean disallowOnDown) {
        this.disallowOnDown = disallowOnDown;
    }

    public StoreHorRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        try {
            super.onMeasure(widthSpec, heightSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int width = getMeasuredWidth();
        int height = heightSpec;

        // A fixed height replaces the height measured by super but keeps its width; with the
        // default of 0, super's result stands. setHeight does not request a layout, so a new value
        // applies from the next measure pass.
        if (fixedHeight > 0) {
            height = fixedHeight;
            setMeasuredDimension(width, height);
        }
    }
}
