/*
 * Store item holding SingleBookEntity items with the same name display flag and download flag as
 * the grid and multi-item beans, all set through setters.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoreBookSingleItemBean extends BaseStoreItemBean {

    private int mIsDisplayName;//0:没有， 1：有
    /**
     * Typed to SingleBookEntity, so each entry carries its own position, rank index and download
     * flag.
     */
    private List<SingleBookEntity> mItems;
    private boolean mIsDownload;

    public int getIsDisplayName() {
        return mIsDisplayName;
    }

    public void setIsDisplayName(int mIsDisplayName) {
        this.mIsDisplayName = mIsDisplayName;
    }

    public List<SingleBookEntity> getItems() {
        return mItems;
    }

    public void setItems(List<SingleBookEntity> items) {
        mItems = items;
    }

    public boolean isDownload() {
        return mIsDownload;
    }
     
    public void setIsDownload(boolean isDownload) {
        mIsDownload = isDownload;
    }
     
}
