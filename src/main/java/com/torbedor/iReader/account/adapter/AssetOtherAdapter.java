/*
 * Builds fixed-height RecyclerView rows for CoinRecord items on top of the load-more base adapter,
 * reusing the charge record layout. The holder setup enables the row's bottom line and
 * right-aligns the value text once per inflated view. Binding then only fills the texts: a fixed
 * name resource for every row, the record's createTime and its items value. Rows have no click
 * handling here.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import purchase.CoinRecord;

/**
 * Rows of CoinRecord that reuse the charge record layout: a fixed name, the date and the item
 * value.
 */
public class AssetOtherAdapter extends BaseRVLoadMoreAdapter<CoinRecord> {
    public AssetOtherAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Row height comes from 70 dp passed through Util.dipToPixel, and the row width below is
     * MATCH_PARENT.
     */
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(),70);

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(getActivity(), R.layout.charge_record_item_layout, null);
        ((BottomLineLinearLayout) view).setLineEnable(true);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        CustomFontTextView textView = (CustomFontTextView) view.findViewById(R.id.tv_charge_value);
        // Alignment and sizes are set when the view is created, so every bind keeps them without
        // resetting.
        textView.setTextGravity(Gravity.RIGHT);
        //设置字体大小
        textView.setTextSizes(23,21);
        return BaseRVHolder.create(getActivity(),view);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        CoinRecord item = items.get(position);
        TextView name = (TextView) holder.getView(R.id.tv_charge_name);
        TextView date = (TextView) holder.getView(R.id.tv_charge_date);
        CustomFontTextView value = (CustomFontTextView) holder.getView(R.id.tv_charge_value);
        // Every row shows the same asset_other_name string, whatever the record holds.
        name.setText(R.string.asset_other_name);
        date.setText(item.createTime);
        value.setText(item.items);
    }

    @Override
    public CoinRecord createFooterItem() {
        CoinRecord model = new CoinRecord();
        // The footer placeholder starts with mLoadStatus 0, and every position reports view type
        // 0.
        model.mLoadStatus = 0;
        return model;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
