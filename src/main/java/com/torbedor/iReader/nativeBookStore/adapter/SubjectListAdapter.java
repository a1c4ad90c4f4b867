/*
 * Shows a list of subjects as custom item views, each with a name, content text and a banner
 * image. Each bind fills in the text, then shows the banner from the bitmap cache if it is there,
 * or a default image while the banner loads. A click opens a subject fragment for the bean's ID
 * and logs a topic click event.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import statistics.EventParams;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class SubjectListAdapter extends BaseRVLoadMoreAdapter<SubjectBean> {

    public SubjectListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder viewHolder, int pos) {
        final SubjectBean bean = getItems().get(pos);
        SubjectItemView book = (SubjectItemView) viewHolder.itemView;
        book.setContent(bean.getContent());
        book.setName(bean.getTitle());
        // The key is a path derived from the banner URL, and the same key is used for both the
        // cache lookup and the network request.
        String iconPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getBannerUrl());
        Bitmap bitmap =  VolleyLoader.getInstance().getCachedBitmap(iconPath);
        // The URL tag is set on every bind, cached or not. A response to a request made for an
        // earlier bean of this reused view then no longer matches the tag and is dropped.
        book.setTag(R.id.store_volley_image_tag, bean.getBannerUrl());
        // A recycled bitmap cannot be drawn, so it is treated as missing.
        if (bitmap != null && !bitmap.isRecycled()) {
            book.setBitmap(bitmap);
        } else {
            book.setBitmap(VolleyLoader.getInstance().get(getActivity(), R.drawable.img_store_default_custom));
            VolleyLoader.getInstance().get(bean.getBannerUrl(), iconPath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // 只在视图仍对应该图片地址时设置，避免复用错位
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
                        if (book.getTag(R.id.store_volley_image_tag) != null &&
                                book.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl()))
                            book.setBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(final ErrorVolley error) {
                }
            });
        }
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The fragment gets TITLE set to true and the subject ID as a string, and
                // BookStoreFragmentManager starts it by number 12.
                data.putBoolean("TITLE", true);
                data.putString("ID", bean.getID());
                BookStoreFragmentManager.getInstance().startFragment(12, data);

                BEvent.umEvent("topic_operation", EventParams.create(
                        "operation", "click_second_topic",
                        "topic_id",String.valueOf(bean.getID()),
                        "topic_name",String.valueOf(bean.getTitle())
                ));
            }
        });
    }

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup viewGroup, int pos) {
        SubjectItemView itemView = new SubjectItemView(getActivity());
        return BaseRVHolder.create(getActivity(), itemView);
    }

    @Override
    public SubjectBean createFooterItem() {
        return new SubjectBean();
    }

    @Override
    public int getItemType(int position) {
        // Every row uses the same SubjectItemView, so one type is enough.
        return 0;
    }
}
