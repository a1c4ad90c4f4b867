/*
 * Builds fixed-height RecyclerView rows for BookPriceInfo items on top of the load-more base
 * adapter. createItemViewHolder inflates a row and sets its action button to a width measured once
 * from both possible labels, so the button keeps one size whichever label a row shows.
 * bindItemViewHolder fills the texts, tags the row and button with the item, and shows a cached
 * cover or a default bitmap while the real cover loads. Every button shares one click listener
 * that passes the clicked view to loadMoreListener, which can read the item back from the view's
 * tag.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import purchase.BookPriceInfo;
import BitmapCache.BitmapUtil;

/**
 * Rows of BookPriceInfo, each with a cover, name, price, last download time and one action button.
 */
public class AssetBookAdapter extends BaseRVLoadMoreAdapter<BookPriceInfo> {
    public AssetBookAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Forwards only when loadMoreListener is set, so clicks before a listener is attached are
     * dropped.
     */
    private void onButtonClick(View v) {
        if (loadMoreListener != null) {
            loadMoreListener.onItemClick(v);
        }
    }

    /**
     * Row height comes from 103 dp passed through Util.dipToPixel and is computed once per
     * adapter. At a density of 2 that would be 206 px.
     */
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 103);
    /**
     * Zero means not yet measured. The first created holder fills it in and later holders reuse
     * the value.
     */
    public int buttonWidth = 0;
    /**
     * A single instance is shared by every bound button, so rebinding a row does not create a new
     * listener.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(v);
        }
    };

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(getActivity(), R.layout.asset_book_item_layout, null);
        ViewGroup.LayoutParams params = view.findViewById(R.id.asset_download_btn).getLayoutParams();
        TextView tvBtn = view.findViewById(R.id.asset_download_btn);
        // The width is measured with the paint of the first inflated button, so it relies on every
        // row's button using the same text style.
        if (buttonWidth == 0) {
            buttonWidth = measureButtonWidth(tvBtn.getPaint());
        }
        if (params != null) {
            params.width = buttonWidth;
        }
        // Width -1 is MATCH_PARENT. The fixed height keeps all rows the same size.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        final BookPriceInfo novel = items.get(position);
        TextView tvBookName = (TextView) holder.getView(R.id.asset_book_name);
        CustomFontTextView tvBookPrice = (CustomFontTextView) holder.getView(R.id.asset_price);
        TextView tvBookTime = (TextView) holder.getView(R.id.asset_time);
        Button btnDownload = (Button) holder.getView(R.id.asset_download_btn);
        // A feeUnit of 10 gets the start-download label. Any other value, including 0, gets the
        // see-details label.
        if (novel.feeUnit != 10) {
            btnDownload.setText(APP.getString(R.string.see_details));
        } else {
            btnDownload.setText(APP.getString(R.string.chapter_start_download));
        }

        tvBookName.setText(novel.bookName);
        tvBookPrice.setText(novel.feeItems);
        tvBookTime.setText(novel.lastDownTime);
        // Both tags carry the item, so a handler that receives only the view can recover it.
        holder.itemView.setTag(novel);
        btnDownload.setTag(novel);
        btnDownload.setOnClickListener(buttonClickListener);
        Util.setContentDesc(btnDownload, novel.bookName + "/\u4e0b\u8f7d");
        final ImageView imageView = (ImageView) holder.getView(R.id.asset_book_cover);
        final String book = FileDownloadConfig.getDownloadFullIconPathHashCode(novel.picUrl);
        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(book);
        if (bmp != null && !bmp.isRecycled()) {
            imageView.setTag(book);
            imageView.setImageBitmap(bmp);
        } else {
            bmp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.store_item_book_default_cover);
            imageView.setImageBitmap(bmp);
            // The tag is set to the cache key before the request starts, so the callback can tell
            // whether this view has since been rebound to another book.
            imageView.setTag(book);
            VolleyLoader.getInstance().get(novel.picUrl, book, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Skips null or recycled bitmaps and responses for another key. The tag check
                    // then drops a result whose recycled view now shows a different cover.
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(book)) {
                        if (book.endsWith((String) imageView.getTag())) {
                            imageView.setImageBitmap(response.bitmap);
                        }
                    }
                }
            });
        }
    }

    @Override
    public BookPriceInfo createFooterItem() {
        BookPriceInfo model = new BookPriceInfo();
        // The footer is a placeholder item whose mLoadStatus starts at 0.
        model.mLoadStatus = 0;
        return model;
    }

    @Override
    public int getItemType(int position) {
        // Every position reports type 0, so createItemViewHolder never branches on viewType.
        return 0;
    }

    public final int measureButtonWidth(TextPaint textPaint) {
        String downloadStr = APP.getString(R.string.chapter_start_download);
        String detailStr = APP.getString(R.string.see_details);
        // Both labels are measured upper-cased with Locale.ROOT, and the wider one plus 8 dp wins.
        // For example, widths of 120 and 96 px with 8 dp at 24 px give 144.
        int downloadWidth = (int) textPaint.measureText(downloadStr.toUpperCase(Locale.ROOT));
        int detailWidth = (int) textPaint.measureText(detailStr.toUpperCase(Locale.ROOT));
        int maxWidth = Math.max(downloadWidth, detailWidth);
        return maxWidth + Util.dipToPixel(APP.getAppContext(), 8);
    }
}
