/*
 * ListView that remembers where a drag began and last moved, and reports over-scroll at either end
 * to a listener so a search list can react to being pulled past its top or bottom. onTouchEvent
 * records the vertical touch positions and then hands every event to ListView. onOverScrolled
 * reads those positions when the over-scroll amount alone gives no direction.
 */
package com.torbedor.iReader.read.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SearchListView extends ListView {
    /**
     * Optional; while it is null, over-scroll is handled by ListView alone.
     */
    public SearchListViewListener listener = null;

    public float downY = 0;
    public float lastY = 0;
    public boolean touched = false;

    public Object selection = null;

    public interface SearchListViewListener {
        void onReachTop();
        void onReachBottom();
    }

    public SearchListView(Context context) {
        super(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This overload takes an Object and only stores it, so ListView's own selected row is left
     * unchanged.
     */
    public void setSelection(Object selection) {
        this.selection = selection;
    }

    public Object getSelection() {
        return selection;
    }

    /**
     * Compares the bottom edge of the last attached child with the view's measured height, so a
     * child hanging past the edge also counts as the bottom; with no children it returns false.
     */
    public boolean isAtBottom() {
        int count = getChildCount();
        if (count == 0) {
            return false;
        }
        View last = getChildAt(count - 1);
        return last.getBottom() >= getMeasuredHeight();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (listener == null) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            return ;
        }

        // A positive scrollY reports the bottom and a negative one the top; at zero the drag
        // decides: down at y 300 and last at 420 gives 120, so onReachTop. The listener is called
        // on each over-scroll call, not once per drag.
        if (scrollY > 0) {
            listener.onReachBottom();
        } else if (scrollY < 0) {
            listener.onReachTop();
        } else if (scrollY == 0) {
            float distance = lastY - downY;

            if (distance > 0) {
                listener.onReachTop();
            } else if (distance < 0){
                listener.onReachBottom();
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only records Y values; the return value and the scrolling itself stay with ListView.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.e("test scroll", "ACTION_UP: " );
                lastY = event.getY();
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /** True while the list is being pulled to load more results. */
    public boolean isRefreshing() {
        return touched;
    }

    public void setSearchListViewListener(SearchListViewListener listener) {
        this.listener = listener;
    }
}
