/*
 * Store item for the grid layout holding BookEntity items, a name display flag, a download flag
 * and stacked covers, all set from outside through setters or the public field.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.BookCover;

import java.util.ArrayList;
import java.util.List;

public class StoreItemGridBean extends BaseStoreItemBean {

    private int mIsDisplayName;//0:没有， 1：有
    /**
     * Null until setItems is called; the getter returns the stored list itself.
     */
    private List<BookEntity> mItems;
    private boolean mIsDownload;

    public ArrayList<BookCover> mBookCovers;//叠词使用

    public int getIsDisplayName() {
        return mIsDisplayName;
    }

    public void setIsDisplayName(int displayName) {
        mIsDisplayName = displayName;
    }

    public List<BookEntity> getItems() {
        return mItems;
    }

    public void setItems(List<BookEntity> items) {
        mItems = items;
    }

    public boolean isDownload() {
        return mIsDownload;
    }

    public void setIsDownload(boolean isDownload) {
        mIsDownload = isDownload;
    }

}
