/*
 * A RecyclerView adapter that itself reports zero items and creates no holders. It provides
 * bindDownloadState, which sets up a store item view's download state, and it keeps the Handler it
 * is given.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.read.R;

import java.io.File;

public class DownloadAbleAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public Handler handler;
    public final static byte DOWNLOAD_FLAG = (byte)0xa;

    public DownloadAbleAdapter(Handler handler)
    {
        this.handler = handler;
    }

    /**
     * Marks the bean complete whenever a file exists at path, and never clears that flag. For a
     * downloadable item, the view is tagged with the bean, put into the downloading state and
     * given the click listener. Book type 1 passes false as the second flag and every other type
     * passes true. Otherwise the bean tag is removed, so a recycled view no longer points at an
     * earlier bean.
     */
    public void bindDownloadState(BaseStoreItemView baseStoreItemView, final DownloadAbleBean downloadAbleBean, int bookType, boolean isDownload, String path, BaseStoreItemView.DownloadClickListener downListener) {
        baseStoreItemView.setIsDownload(isDownload);
        File file = new File(path);
        if (file.exists()) {
            downloadAbleBean.mIsComplete = true;
        }
        if (isDownload) {
            boolean originAction = bookType != 1;
            baseStoreItemView.setTag(R.id.store_download_object_type, downloadAbleBean);
            baseStoreItemView.setDownloading(true, originAction);
            baseStoreItemView.setDownloadClickLis(downListener);
        } else {
            baseStoreItemView.setTag(com.torbedor.read.R.id.store_download_object_type, null);
        }
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


}
