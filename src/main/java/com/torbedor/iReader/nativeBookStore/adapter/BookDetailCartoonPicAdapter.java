/*
 * Shows an array of book previews as fixed-size AnimImageView covers; clicking one hands the whole
 * array and its position to the fragment's cartoon preview. Each cover comes from the VolleyLoader
 * memory cache by a local path derived from its url. Otherwise the cover is cleared and a request
 * is made, and the response is applied only if the view's tag still holds that preview's url.
 * setPreviews swaps the array and redraws every item.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class BookDetailCartoonPicAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    /**
     * May be null, which gives zero items.
     */
    public BookDetailBean.Preview[] previews;

    public BookDetailFragment fragment;

    public BookDetailCartoonPicAdapter(BookDetailFragment fragment, BookDetailBean.Preview[] Previews) {
        this.fragment = fragment;
        this.previews = Previews;
    }

    @Override
    public int getItemCount() {
        return previews != null ? previews.length : 0;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The 100 by 132 dp size is converted to pixels with the fragment's context.
        AnimImageView mAnimImageView = new AnimImageView(fragment.getContext(), Util.dipToPixel(fragment.getContext(), 100), Util.dipToPixel(fragment.getContext(), 132));
        mAnimImageView.setTag(R.id.store_home_page_position_type, 3);
        return BaseRVHolder.create(fragment.getContext(), mAnimImageView);
    }

    public void setPreviews(BookDetailBean.Preview[] previews) {
        this.previews = previews;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        final BookDetailBean.Preview preview = previews[position];
        final AnimImageView itemView = (AnimImageView) holder.itemView;
        // The last check comes first, so a single preview is tagged 2. Otherwise the first is
        // tagged 1 and the rest 0.
        if (position == previews.length - 1) {
            itemView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            itemView.setTag(R.id.store_home_page_position, 1);
        } else {
            itemView.setTag(R.id.store_home_page_position, 0);
        }
        // The plain tag holds this item's url. The load callback compares it with the response's
        // request url, so a view rebound to another preview ignores the older response.
        itemView.setTag(preview.mSmall);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showCartoonPreview(v, previews, position);
            }
        });

        // The local path serves both as the cache key and as the second argument to the request.
        String localUrl = FileDownloadConfig.getDownloadFullIconPathHashCode(preview.mSmall);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(localUrl);
        if (bitmap != null && !bitmap.isRecycled()) {
            itemView.setCover(bitmap);
        } else {
            // Clearing first keeps a recycled view from showing the previous preview's cover while
            // the new one loads.
            itemView.setCover(null);
            VolleyLoader.getInstance().get(preview.mSmall, localUrl, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // A null or recycled bitmap leaves the cover empty.
                    if (BitmapUtil.isNullOrRecycled(response.bitmap)) {
                        return;
                    }
                    if (itemView.getTag() == null) {
                        return;
                    }
                    if (itemView.getTag().equals(response.getRequestUrl())) {
                        itemView.setCover(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }
    }
}
