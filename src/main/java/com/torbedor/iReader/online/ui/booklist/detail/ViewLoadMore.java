/*
 * A list view that appends a footer with an animated loading indicator and status text. It asks a
 * LoadMoreListener for more items when scrolling stops with the last row visible, or when the
 * footer is tapped after an error. The view listens to its own scrolling: onScroll records the
 * last visible position and notifies a ScrollListener. onScrollStateChanged reports the idle state
 * and triggers loading. Callers switch the footer to error with retry (showError), finished
 * (showEnd), hidden (hideLoading) or removed (removeFooter).
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

public class ViewLoadMore extends ListView implements AbsListView.OnScrollListener {
    public View footerView;
    public TextView statusText;

    public LoadMoreListener loadMoreListener;
    //最底部显示的是第几号的index
    public int lastVisibleIndex;
    //是否已添加书籍页脚
    public boolean hasFooter;

    public ScrollListener scrollListener;
    public ScrollIdleListener scrollIdleListener;


    public ViewLoadMore(Context context) {
        super(context);
        init(context);
    }

    public ViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 添加页脚
     * 添加页脚到listview中，监听它的状态，
     */
    public final void initFooter() {
        // Inflated without a parent because addFooterView attaches it to the list.
        footerView = View.inflate(getContext(), R.layout.booklist_channel_footerview, null);
        loadingView = footerView.findViewById(R.id.load_more_progress);
        //加载控件背景动画
        AnimationDrawable iv = (AnimationDrawable) loadingView.getBackground();
        // The indicator animation starts once, when the footer is built, and is only hidden or
        // shown afterwards.
        iv.start();
        statusText = (TextView) footerView.findViewById(R.id.load_more_text);

        // Disabled at first so taps do nothing until showError enables retry.
        footerView.setEnabled(false);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the footer back to the loading state. The footer stays enabled, so each
                // further tap calls notifyLoadMore again.
                loadingView.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.dealing_tip));
                //通知刷新
                notifyLoadMore();
            }
        });
        addFooterView(footerView);
    }

    /**
     * 移除页脚
     */
    public void removeFooter() {
        removeFooterView(footerView);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
        statusText.setVisibility(GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Positions include header and footer rows, e.g. first visible 10 with 8 visible gives 17.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;

        if (scrollListener != null)
            scrollListener.onScrolled();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //当前滚动状态
        if (scrollState == SCROLL_STATE_IDLE) {
            if (scrollIdleListener != null)
                scrollIdleListener.onScrollIdle();
        }
        //停止滚动且已到底部时加载更多
        if (scrollState == SCROLL_STATE_IDLE
                && getAdapter() != null
                && lastVisibleIndex == getAdapter().getCount() - 1 //总数比较还是到底了
                && getFooterViewsCount() > 0 //具有底部视图
        ) {
            // Each stop at the bottom triggers another request, and none are made once the footer
            // is removed.
            notifyLoadMore();
        }
    }

    /**
     * Assigned in initFooter, so it exists from construction on.
     */
    public View loadingView;

    /**
     * 加载失败
     */
    public void showError() {
        footerView.setEnabled(true);//页脚可点击重试
        loadingView.setVisibility(GONE);
        statusText.setText(getResources().getString(R.string.cloud_note_error));
    }

    /**
     * 通知处理
     */
    public void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 添加页脚并设置监听
     *
     * @param context
     */
    public void init(Context context) {
        // Runs from every constructor, so the footer is added before any adapter is set.
        initFooter();
        setOnScrollListener(this);
    }

    public void setHasAddBooksFootView(boolean hasAddBooksFootView) {
        hasFooter = hasAddBooksFootView;
    }

    /**
     * 设置加载更多的回调
     *
     * @param loadMoreListener
     */
    public void setILoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setIOnScrollIdleListener(ScrollIdleListener listener) {
        this.scrollIdleListener = listener;
    }

    public void setIOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 显示加载完毕
     */
    public void showEnd() {
        loadingView.setVisibility(GONE);
        // A fixed literal, not a string resource, unlike the other status texts.
        statusText.setText("END");
    }

    public interface ScrollListener {
        void onScrolled();
    }

    public interface ScrollIdleListener {
        void onScrollIdle();
    }


    /**
     * 加载更多回调
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
