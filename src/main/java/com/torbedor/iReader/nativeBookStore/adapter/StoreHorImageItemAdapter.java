/*
 * Horizontal adapter of store ad images. Each item is a StoreADImageView created in code and
 * tagged with whether it is the first, last or a middle item. Bind looks for the bitmap in
 * Volley's cache under a path built from the image URL. If it is not there, bind shows a
 * placeholder and fetches the image. The view is tagged with its current URL so a late response
 * for a URL it no longer shows is ignored. A click sends a GA event and hands the bean to
 * BookStoreNavigator with the page key.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreADImageView;
import com.torbedor.read.R;

import hk.BookStoreNavigator;

import java.util.List;

import BitmapCache.BitmapUtil;

public class StoreHorImageItemAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    private FragmentActivity activity;
    private List<StoreImageBean> beans;
    private String pageKey;
    private int storeType;

    public StoreHorImageItemAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreADImageView imageView = new StoreADImageView(activity);
        // Set once per created view. Every item in this adapter carries position type 3.
        imageView.setTag(R.id.store_home_page_position_type, 3);
        return BaseRVHolder.create(activity, imageView);
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        final StoreImageBean bean = beans.get(position);
        final StoreADImageView adView = (StoreADImageView) holder.itemView;
        // position marker: 2 = last item, 1 = first item, 0 = any other
        if (position == beans.size() - 1) {
            adView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            adView.setTag(R.id.store_home_page_position, 1);
        } else {
            adView.setTag(R.id.store_home_page_position, 0);
        }
        adView.setOnClickListener(new StoreHomePageRVAdapter.PositionClickListener(pageKey, storeType) {
            @Override
            public void onItemClick(View v) {
                // For example, page key "x" gives the action "home_1_x" and the label
                // "home_1_x_ad_" followed by the bean's rank id.
                String adKey = "home_1_" + pageKey;
                BEvent.gaEvent("NativeStoreActivity", adKey, adKey + "_ad_" + bean.mRankID, null);
                BookStoreNavigator.dispatchStoreItem(pageKey, bean.getValueType(), bean);
            }
        });

        // The same hashed path is used for the cache lookup and the fetch, so a fetched bitmap can
        // be found under this key on a later bind.
        String path = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImageUrl());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
        // The URL tag is set before any request starts, so a recycled view always carries the URL
        // of its newest bind.
        adView.setTag(R.id.store_volley_image_tag, bean.getImageUrl());
        if (bitmap != null && !bitmap.isRecycled()) {
            adView.setImageBitmap(bitmap);
        } else {
            adView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(bean.getImageUrl(), path, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
                        // The bitmap is applied only if the view's tag still equals the request
                        // URL. Otherwise the view has been rebound to another image and the
                        // response is dropped.
                        if (adView.getTag(R.id.store_volley_image_tag) != null && adView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                            adView.setImageBitmap(response.getBitmap());
                        }
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    public void setData(List<StoreImageBean> beans, String key, int position) {
        this.beans = beans;
        this.pageKey = key;
        // The position argument is stored as storeType and later passed to PositionClickListener.
        this.storeType = position;
        notifyDataSetChanged();
    }
}
