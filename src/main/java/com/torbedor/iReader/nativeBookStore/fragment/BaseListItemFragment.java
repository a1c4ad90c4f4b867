/*
 * Drives a paged list screen from a ListPresenter that the subclass creates. onCreateView builds
 * the views once and keeps them, and onViewCreated passes the label to the loader and starts the
 * first page only when the adapter is empty. The loader answers through showPage and showItems,
 * which post to handler and drop results once the activity is gone. pageNumber records the last
 * page shown, so load-more and retry from the adapter request the page after it, while
 * pull-to-refresh and a first-page result reset it to 1.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ck.ListPresenter;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import yj.ListCallback;

/**
 * 通用列表内页 Fragment，分页加载并展示列表数据。
 */
public abstract class BaseListItemFragment<T extends ListPresenter, V> extends BaseListFragment implements ListCallback<V>,
        View.OnClickListener {
    /**
     * Same key string as TITLE_KEY; here it holds the show-title-bar flag in the arguments and in
     * saved state.
     */
    public static final String TITLE_KEY2 = "TITLE";
    public static final String LABEL_KEY = "LABEL";
    public boolean showTitleBar;
    public String label;
    public BaseRVLoadMoreAdapter adapter;
    public T contentLoader;
    /**
     * Stays 0 until the first page arrives.
     */
    public int pageNumber = 0;

    public abstract T createLoader();

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectListAdapter(getActivity());
    }

    @Override
    public void loadData() {
        // The retry button of BaseListFragment's error view calls this.
        contentLoader.loadFirstPage(false);
    }

    public void initViews() {
        // findview
        rootLayout = (ZYShadowBottomLinearLayout) findView(R.id.store_homepage_root);
        this.titleBar = (ZYTitleBar) findView(R.id.home_title);
        recyclerView = (RecyclerView) findView(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.home_pull_loading);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.app_theme_color));

        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("TITLE_NAME", "");
            // Any non-empty title forces the title bar on even when the flag is false, and without
            // arguments the field keeps its current value.
            showTitleBar = getArguments().getBoolean(TITLE_KEY2, true) || !TextUtils.isEmpty(title);
        }

        if (showTitleBar) {
            this.titleBar.setVisibility(View.VISIBLE);
            this.titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            if (!TextUtils.isEmpty(title)) {
                this.titleBar.setTitleText(title);
            } else {
                this.titleBar.setTitleRes(R.string.subject);
            }
            this.titleBar.adjustForStatusBar();
        } else {
            rootView.setBackgroundDrawable(null);
            this.titleBar.setVisibility(View.GONE);
            this.rootLayout.hideShadow();
        }

        // Adapter
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        RVPauseOnScrollListener scrollListener = new RVPauseOnScrollListener(VolleyLoader.getInstance().getCache(), true);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));

        // Load-more and retry both request pageNumber + 1 and differ only in the last argument.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                contentLoader.loadPage(pageNumber + 1, true, false);
                LOG.I("jdoe", "" + pageNumber);
            }

            @Override
            public void onRetry() {
                contentLoader.loadPage(pageNumber + 1, true, true);
            }

            @Override
            public void onItemClick(View loadView) {
            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            // Reset before the request; showPage sets it to 1 again when the first page lands.
            pageNumber = 1;
            contentLoader.loadFirstPage(true);
        });
    }

    @Override
    public void showPage(final int pageNum, final boolean isAppend, final List<V> cList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (isAppend) {
                    // Stale or repeated append pages are dropped. With pageNumber 2, a second
                    // delivery of page 2 is ignored, and page 3 moves pageNumber to 3, because the
                    // counter steps by one rather than copying pageNum.
                    if (pageNum <= pageNumber) {
                        return;
                    }
                    pageNumber = pageNumber + 1;
                } else {
                    // A first page ends any refresh and replaces the whole list.
                    onLoadComplete();
                    pageNumber = 1;
                }
                if (isAppend) {
                    adapter.addItems(cList);
                } else {
                    adapter.setItems(cList);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a first creation the label comes from the arguments, and after a restore it comes
        // from the saved state.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            label = savedInstanceState.getString(LABEL_KEY);
        }

        // A kept view is returned as it is, so initViews and createLoader do not run again and the
        // adapter keeps its items.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.store_homepage_page_layout, null);
        rootView = attachGuesture(rootView);
        initViews();
        contentLoader = createLoader();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // contentLoader is still null if no view was ever created.
        if (contentLoader != null) {
            contentLoader.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(LABEL_KEY, label);
        // showTitleBar is saved here, but initViews reads it only from the arguments.
        outState.putBoolean(TITLE_KEY2, showTitleBar);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is built once and gets the current label each time the view is created,
        // before any load.
        if (contentLoader == null) {
            contentLoader = createLoader();
        }
        contentLoader.setLabel(label);

        // Loading only into an empty adapter keeps a returning view from fetching its list again.
        if (rootView != null) {
            if (adapter.getItemCount() == 0) {
                contentLoader.loadFirstPage(false);
            }
        } else {
            if (adapter.isEmpty()) {
                contentLoader.loadFirstPage(false);
            }
        }
    }

    @Override
    public void showItems(final List<V> items) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                onLoadComplete();
                adapter.setItems(items);
            }
        });

    }
}
