/*
 * Lists pre-sale books in the load-more list that BaseListItemFragment provides. The base class
 * obtains the row adapter from createAdapter and the PreSaleListPresenter that fetches data from
 * createLoader. Opening the page logs a page_show event.
 */
package com.torbedor.iReader.active.welfare.fragment;

import statistics.EventParams;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.PreSaleBookAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.tools.Util;

import bean.PreSaleBook;

import presenter.PreSaleListPresenter;

/**
 * 预售列表
 */
public class PreSaleListFragment extends BaseListItemFragment<PreSaleListPresenter, PreSaleBook> {

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        // The divider is attached to recyclerView here, so recyclerView must already exist when
        // the adapter is requested. The last argument is half a dip converted to pixels for the
        // current screen.
        recyclerView.addItemDecoration(new MoreListItemDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext(), 0.5f)));
        return new PreSaleBookAdapter(getActivity());
    }

    @Override
    public PreSaleListPresenter createLoader() {
        return new PreSaleListPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BEvent.umEvent("page_show", EventParams.of("page_name", "pre_sale_page"));
    }

    @Override
    public String getPageName() {
        return null;
    }
}
