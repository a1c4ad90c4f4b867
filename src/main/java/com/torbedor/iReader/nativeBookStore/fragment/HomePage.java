/*
 * Fills a list screen through the base list fragment's hooks, using a SubjectHomePageAdapter fed
 * by an ActivityListLoader, and adds a SubjectItemDecor to the recycler view. It reports a
 * page_show event when the views are set up, plus page start and end events, all under the name
 * store_topic_page.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import bk.ActivityListLoader;

import ck.ListPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

public class HomePage extends BaseListItemFragment{
    public ActivityListLoader presenter2;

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
        super.initViews();
        BEvent.umEvent("page_show", EventParams.of("page_name", "store_topic_page"));
        recyclerView.addItemDecoration(new SubjectItemDecor());
    }

    @Override
    public void onPause() {
        // umOnPageEnd here and umOnPageStart in onResume pair up under the same getPageName()
        // value that initViews sends with page_show.
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
    }

    @Override
    public String getPageName() {
        return "store_topic_page";
    }
}
