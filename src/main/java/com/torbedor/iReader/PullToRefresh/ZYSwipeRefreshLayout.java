package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down-to-refresh layout. The pull starts only when the refreshable view (which may sit
 * deeper than the direct child, e.g. a web view in a frame) is scrolled to its top.
 */
public class ZYSwipeRefreshLayout extends SwipeRefreshLayout {

    private View refreshableView;

    public ZYSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ZYSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshableView(View view) {
        refreshableView = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (refreshableView != null) {
            return refreshableView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    public void startRefresh() {
        setRefreshing(true);
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
