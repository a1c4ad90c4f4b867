/*
 * Binds the welfare page's full gift list, where each WelfareItem's type picks a head banner or a
 * gift row, both when views are created and when they are bound. Gift rows open
 * WelfareGiftFragment through BookStoreFragmentManager and log a welfare_click event tagged with
 * the path given at construction. Head rows get no click listener here.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.fragment.WelfareGiftFragment;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import hk.ImageLoader;

import java.util.List;

import bean.WelfareItem;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

/**
 * 福利页 gift查看全部适配器
 */
public class WelfareItemAdapter extends BaseRVLoadMoreAdapter<WelfareItem> {
    /**
     * Page path sent with every click event from this adapter.
     */
    public String path;

    public WelfareItemAdapter(Activity activity, String path) {
        super(activity);
        this.path = path;
    }

    private void openGift(WelfareItem item, View v) {
        WelfareGiftFragment fragment = new WelfareGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WelfareGiftFragment.ARG_ID, item.campaignId);
        bundle.putString(WelfareGiftFragment.ARG_TITLE, item.name);

        BookStoreFragmentManager.getInstance().addFragment(R.id.fragment_container, fragment, bundle);
        // The event carries the page path, campaign id and name of the tapped item.
        BEvent.firebaseEvent("welfare_click", path, item.campaignId, item.name);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        if (items != null) {
            // type 0 is the head item, type 1 a gift item
            switch (items.get(position).type) {
                case 0:
                    bindHeadItem(holder, position);
                    break;
                case 1:
                    bindGiftItem(holder, position);
                    break;
            }
        }
    }

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than 0 gets the gift layout.
        if (viewType == 0) {
            view = getActivity().getLayoutInflater().inflate(R.layout.welfare_item_head_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DeviceInfor.DisplayWidth();
            // The banner spans the screen width at a 5:2 ratio; a 1080px-wide display gives a
            // 432px-high head.
            layoutParams.height = DeviceInfor.DisplayWidth() * 2 / 5;
            view.setLayoutParams(layoutParams);
        } else
            view = getActivity().getLayoutInflater().inflate(R.layout.welfare_item_layout, parent, false);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public int getItemType(int position) {
        // Returning the item's own type keeps createItemViewHolder and bindItemViewHolder in step
        // for each position.
        return items != null ? items.get(position).type : 0;
    }

    public final void bindHeadItem(BaseRVHolder holder, int position) {
        ImageView iv1 = (ImageView) holder.findView(R.id.head_iv);
        TextView tv1 = (TextView) holder.findView(R.id.head_tv_1);
        TextView tv2 = (TextView) holder.findView(R.id.head_tv_2);

        if (items == null) return;
        WelfareItem item = items.get(position);
        ImageLoader.displayImage(iv1, item.picUrl);
        tv1.setText(item.name);
        tv2.setText(item.subTitle);
    }

    public final void bindGiftItem(BaseRVHolder holder, int position) {
        ImageView iv1 = (ImageView) holder.findView(R.id.iv);
        TextView tv1 = (TextView) holder.findView(R.id.head_tv_1);
        TextView tv2 = (TextView) holder.findView(R.id.head_tv_2);
        View tag = holder.findView(R.id.tag);

        if (items == null) return;
        final WelfareItem item = items.get(position);
        ImageLoader.displayImage(iv1, item.picUrl);
        tv1.setText(item.name);
        tv2.setText(item.subTitle);

        // INVISIBLE keeps the corner tag's space in the layout, so rows with and without it line
        // up the same.
        if (item.corner) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.INVISIBLE);
        }

        // The click target is the row's content view rather than the whole item view; the item is
        // captured at each bind, so a recycled row opens the item it was bound to last.
        holder.findView(com.wh.stat.R.id.content).setOnClickListener(view -> openGift(item, view));
    }

    @Override
    public WelfareItem createFooterItem() {
        return new WelfareItem();
    }
}
