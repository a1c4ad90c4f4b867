/*
 * Shared base for book-store list screens that turns loader callbacks into changes to the refresh
 * spinner, the list and the error view. Every callback posts its view work to handler, so views
 * change on that handler's thread in the order the callbacks arrive. Subclasses assign the view
 * fields and supply the adapter and loadData, which the retry button calls again.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bk.SubjectListLoader;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import yj.BaseCallback;

public abstract class BaseListFragment extends BookStoreFragmentBase implements BaseCallback {
    public static final String TITLE_KEY = "TITLE";

    /**
     * Inflated from a ViewStub the first time a first-page load fails, and reused after that.
     */
    public View errorView;
    public ZYTitleBar titleBar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ZYShadowBottomLinearLayout rootLayout;

    public SubjectListLoader presenter;
    public int pageIndex = 0;
    public boolean isLoading;

    public abstract BaseRVLoadMoreAdapter createAdapter();

    public abstract void loadData();

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
        // The hide is posted once more, so it runs after any work already queued on handler.
        handler.post(() -> hideErrorView());
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void onRetryClicked(View v) {
        loadData();
    }

    /**
     * A first-page failure swaps the list for the error view. A load-more failure keeps the list
     * visible and asks the load-more adapter to show its own error state.
     */
    private void showLoadResult(boolean loadMore) {
        refreshLayout.setRefreshing(false);

        if (!loadMore) {
            // A ViewStub can be inflated only once, so this null check keeps later failures from
            // inflating it again.
            if (errorView == null) {
                ViewStub viewStub = (ViewStub) findView(R.id.store_loading_error);
                errorView = viewStub.inflate();
                TextView btnRetry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                btnRetry.setOnClickListener(this::onRetryClicked);
            }

            errorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof BaseRVLoadMoreAdapter) {
                ((BaseRVLoadMoreAdapter) adapter).showLoadError();
            }
        }
    }

    /**
     * Only first-page loads show the pull-to-refresh spinner.
     */
    private void showRefreshing(boolean loadMore) {
        if (!loadMore) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onLoadFailed(boolean loadMore) {
        // This is posted before showLoadResult, so the spinner stops first.
        onLoadComplete();

        handler.post(() -> showLoadResult(loadMore));
    }

    @Override
    public void onEmpty() {
        handler.post(this::showContent);
    }

    @Override
    public void onLoadComplete() {
        handler.post(this::stopRefreshing);
    }

    @Override
    public void onLoadStart(boolean loadMore) {
        handler.post(() -> showRefreshing(loadMore));
    }
}
