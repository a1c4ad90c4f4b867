package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * A screen of one list under a title bar (charge_record_layout). Pulling down reloads it through
 * loadData; a list with more pages asks for the next one at its end; showNoDataView puts the
 * no-data view, whose button retries, in place of a failed list.
 */
public abstract class ZYBaseListActivity extends ActivityBase implements View.OnClickListener {
    public ZYTitleBar titleBar;
    public ZYSwipeRefreshLayout refreshLayout;
    public ViewLoadMorePinned listView;
    public NoDataView noDataView;

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_record_layout);
        titleBar = findViewById(R.id.public_top);
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.listview_pinned);
        noDataView = findViewById(R.id.no_data_view);
        noDataView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this::loadData);
        initListView();
        onViewsInitialized();
    }

    public void initListView() {
        if (hasLoadMore()) {
            listView.initFooter();
            listView.setILoadMoreListener(this::loadData);
        }
    }

    public boolean hasLoadMore() {
        return true;
    }

    public void onViewsInitialized() {
    }

    public void showNoDataView() {
        runOnUiThread(() -> {
            refreshLayout.setRefreshing(false);
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.showLoadFailed(this);
        });
    }

    /** The no-data view's retry. */
    @Override
    public void onClick(View v) {
        noDataView.setVisibility(View.GONE);
        loadData();
    }
}
