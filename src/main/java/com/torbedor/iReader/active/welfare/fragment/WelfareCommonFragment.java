/*
 * Shows a list of welfare activities whose variant depends on the label field. Label "1" selects
 * the new-user action string for the adapter, the new-user page name and the new-user screen
 * event. Any other value, including null, selects the general activity ones. Loaded items arrive
 * in onDataLoaded, which re-posts them to the handler. showItems then drops them if the activity
 * is gone, ends the loading state and hands the list to the adapter.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.WelfareItemAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.read.R;

import java.util.List;

import bean.WelfareItem;

import presenter.WelfareListPresenter;

/**
 * 福利活动列表
 */
public class WelfareCommonFragment extends BaseListItemFragment<WelfareListPresenter, WelfareItem> {

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        String action = "1".equals(label) ? "newuser_item" : "activity_item";
        return new WelfareItemAdapter(getActivity(), action);
    }

    @Override
    public WelfareListPresenter createLoader() {
        contentLoader = new WelfareListPresenter(this);
        return contentLoader;
    }


    /**
     * Posting through the handler moves the adapter update onto the handler's thread, whatever
     * thread delivers the data.
     */
    public void onDataLoaded(final List<WelfareItem> bean) {
        handler.post(() -> showItems(bean));
    }

    public void showItems(List list) {
        // Once the activity is gone the list and adapter belong to a dead page, so the result is
        // discarded.
        if (isActivityGone()) {
            return;
        }
        onLoadComplete();
        recyclerView.setBackgroundColor(APP.getResources().getColor(R.color.md_text_color));
        adapter.setItems(list);
    }

    @Override
    public String getPageName() {
        if ("1".equals(label)) {
            return "welfare_newuser_page";
        } else {
            return "welfare_activity_page";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setVisibility(View.GONE);

        if ("1".equals(label)) {
            BEvent.firebaseScreenEvent("welfare_newuser");
        } else {
            BEvent.firebaseScreenEvent("welfare_activity");
        }
    }
}
