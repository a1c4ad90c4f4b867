package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the store and welfare lists.
 */
public class SlowSwipeRefresh extends SwipeRefreshLayout {

    public SlowSwipeRefresh(Context context) {
        super(context);
    }

    public SlowSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
