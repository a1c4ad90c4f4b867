/*
 * Builds fixed-height RecyclerView rows for BuyRecord purchase entries on top of the load-more
 * base adapter. A record with count 1 shows its display name, optionally converted through
 * core.convertStrFanJian, with a start-download button. Any other count shows a batch line and a
 * see-details button. The button width is measured once from both labels and applied to every
 * inflated row. Clicks from all rows go through one shared listener to loadMoreListener, with the
 * record available as the button's tag.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import purchase.BuyRecord;

/**
 * Rows of BuyRecord, each either a single-chapter entry or a batch entry, with time,
 * price and a button sized to fit both labels.
 */
public class AssetBookDetailAdapter extends BaseRVLoadMoreAdapter<BuyRecord> {
    public AssetBookDetailAdapter(Activity activity){
        super(activity);
    }

    /**
     * Row height comes from 105 dp passed through Util.dipToPixel and is computed once per
     * adapter.
     */
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(),105);
    /**
     * Zero marks the width as unmeasured. The first holder created sets it and later holders reuse
     * it.
     */
    public int buttonWidth = 0;
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loadMoreListener != null){
                loadMoreListener.onItemClick(v);
            }
        }
    };

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) View.inflate(getActivity(),R.layout.asset_book_detail_item_layout,null);
        TextView download = (TextView) view.findViewById(R.id.asset_book_detail_down);
        ViewGroup.LayoutParams params = download.getLayoutParams();
        // The width is measured with the first inflated button's paint, so it relies on all rows
        // sharing that text style.
        if (buttonWidth == 0) {
            buttonWidth = measureButtonWidth(download.getPaint());
        }

        if (params != null) {
            // The button gets the wider label's width, so switching between the two labels on
            // rebind does not change the row layout.
            params.width = buttonWidth;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        return BaseRVHolder.create(getActivity(),view);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        final BuyRecord novel = items.get(position);
        TextView name = (TextView) holder.getView(R.id.asset_book_detail_title);
        TextView time = (TextView) holder.getView(R.id.asset_book_detail_time);
        CustomFontTextView price = (CustomFontTextView) holder.getView(R.id.asset_book_detail_price);
        Button button = (Button) holder.getView(R.id.asset_book_detail_down);
        // Exactly 1 is the single-chapter case. Counts of 0 or 2 and above take the batch branch.
        if(novel.count == 1){
            String simOrTra = novel.displayName;
            // When the read config's mLanguage flag is set, the name goes through
            // core.convertStrFanJian with mode 1 before formatting. Otherwise displayName is used
            // as is.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage){
                simOrTra = core.convertStrFanJian(novel.displayName, 1);
            }
            name.setText(String.format(APP.getString(R.string.asset_buy_chapter), simOrTra));
            button.setText(APP.getString(R.string.chapter_start_download));
        }else{
            // The count fills the batch string's placeholder. For example, a count of 5 is
            // formatted into asset_buy_batch_chapter as 5.
            name.setText(String.format(APP.getString(R.string.asset_buy_batch_chapter), novel.count));
            button.setText(APP.getString(R.string.see_details));
        }
        time.setText(novel.createTime);
        price.setText(novel.items);
        // The tag lets the shared click listener recover which record was tapped.
        button.setTag(novel);
        button.setOnClickListener(buttonClickListener);
    }

    @Override
    public BuyRecord createFooterItem() {
        BuyRecord model = new BuyRecord();
        // The footer placeholder starts with mLoadStatus 0, and getItemType reports type 0 for
        // every position.
        model.mLoadStatus = 0;
        return model;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    public final int measureButtonWidth(TextPaint textPaint) {
        String downloadStr = APP.getString(R.string.chapter_start_download);
        String detailStr = APP.getString(R.string.see_details);
        // Both labels are measured upper-cased with Locale.ROOT. The wider one is taken and 8 dp
        // of padding is added, so widths of 130 and 110 px at 8 dp = 16 px give 146.
        int downloadWidth = (int) textPaint.measureText(downloadStr.toUpperCase(Locale.ROOT));
        int detailWidth = (int) textPaint.measureText(detailStr.toUpperCase(Locale.ROOT));
        int maxWidth = Math.max(downloadWidth, detailWidth);
        return maxWidth + Util.dipToPixel(APP.getAppContext(), 8);
    }
}
