package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.ui.extension.view.CirclePagerIndicator;

/**
 * Page dots of the book detail preview pager: the circle indicator under the names its callers use.
 */
public class PagerDot extends CirclePagerIndicator {

    public PagerDot(Context context) {
        super(context);
    }

    public PagerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        setPageSize(count);
        invalidate();
    }

    public void setPosition(int position, float offset) {
        updatePosition(position, offset);
    }
}
