/*
 * Extends the pinned-section list with a loading footer and a load-more callback that fires when
 * scrolling stops on the last adapter position. initFooter must be called to inflate the footer
 * and register the list as its own scroll listener. Without that call, no event reaches onScroll
 * or onScrollStateChanged. The scroll, scroll-state and load-more hooks are each one optional
 * listener set through the setters.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

public class ViewLoadMorePinned extends PinnedSectionListView implements AbsListView.OnScrollListener {
    /**
     * Updated on every scroll event and read when the scroll state turns idle.
     */
    public int lastVisibleIndex;
    public boolean hasAddBooksFootView; // 添加书籍的footView
    public ILoadMoreListener loadMoreListener;
    public IOnScrollListener scrollListener;
    public IOnScrollIdleListener scrollIdleListener;
    public View footerView;

    public interface IOnScrollIdleListener {
        void onScrollIdle();
    }

    public interface IOnScrollListener {
        void onScroll();
    }

    public interface ILoadMoreListener {
        void onLoadMore();
    }

    public ViewLoadMorePinned(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewLoadMorePinned(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calling this again adds a second footer, and footerView then points to the newer one.
     */
    public final void addLoadingFooter() {
        footerView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
        addFooterView(footerView);
    }

    /**
     * hideFooter, hideLoadMoreFooter and hideLoadMoreView all do the same thing: they set this
     * footer to GONE.
     */
    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 移出底部loading
     */
    public void removeLoadingFooter() {
        removeFooterView(footerView);
    }

    public void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void hideLoadMoreFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化footer
     */
    public void initFooter() {
        addLoadingFooter();
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // If the first visible row is 10 and 6 rows are visible, the index is 15; with an adapter
        // count of 16, the list counts as scrolled to the bottom.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollIdleListener fires when scrolling starts to move, by touch or by fling, not when
        // it becomes idle.
        if (scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            if (scrollIdleListener != null) {
                scrollIdleListener.onScrollIdle();
            }
        }
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Once a footer is added, the adapter returned here includes the footer rows, so the
            // last index counts the footer too.
            if (!(getAdapter() == null || lastVisibleIndex != getAdapter().getCount() - 1)) { // 滑到底部
                // Load-more needs a footer to be attached. Hiding the footer with GONE keeps it
                // attached, so requests continue until removeLoadingFooter detaches it.
                if (getFooterViewsCount() > 0) {
                    notifyLoadMore();
                }
            }
        }
    }

    public void setHasAddBooksFootView(boolean flag) {
        hasAddBooksFootView = flag;
    }

    public void setILoadMoreListener(ILoadMoreListener iLoadMoreListener) {
        loadMoreListener = iLoadMoreListener;
    }

    public void setIOnScrollIdleListener(IOnScrollIdleListener iOnScrollIdleListener) {
        scrollIdleListener = iOnScrollIdleListener;
    }

    public void setIOnScrollListener(IOnScrollListener iOnScrollListener) {
        scrollListener = iOnScrollListener;
    }

    public void hideLoadMoreView() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }
}
