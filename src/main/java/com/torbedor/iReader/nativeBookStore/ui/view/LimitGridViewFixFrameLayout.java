package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Item frame of the sign-in page's "guess you like" grid.
 */
public class LimitGridViewFixFrameLayout extends FrameLayout {

    public LimitGridViewFixFrameLayout(Context context) {
        super(context);
    }

    public LimitGridViewFixFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitGridViewFixFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
