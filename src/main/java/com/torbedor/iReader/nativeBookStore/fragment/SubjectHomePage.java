/*
 * Topic list page built on BaseListItemFragment, which receives a SubjectHomePageAdapter and an
 * ActivityListLoader. After the base view setup it adds SubjectItemDecor spacing to the list.
 * Visibility is bracketed with page start and end events under the name "store_topic_page".
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import bk.ActivityListLoader;

import ck.ListPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

public class SubjectHomePage extends BaseListItemFragment {

    public ActivityListLoader presenter4;

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectHomePageAdapter(getActivity());
    }

    @Override
    public ListPresenter createLoader() {
        return new ActivityListLoader(this);
    }

    @Override
    public void initViews() {
        // super runs first because recyclerView must exist before a decoration can be added.
        super.initViews();
        BEvent.umEvent("page_show",
                EventParams.of("page_name", "store_topic_page"));
        recyclerView.addItemDecoration(new SubjectItemDecor());
    }

    @Override
    public String getPageName() {
        return "store_topic_page";
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }
}
