/*
 * BookEntity with extra display state: a position, a cover list, a rank index and a download flag.
 * build runs the parent build first, then reads is_download from the data object of the parent
 * JSON.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.NonNull;

import com.torbedor.read.kt.model.BookCover;

import java.util.ArrayList;

import org.json.JSONObject;

public class SingleBookEntity extends BookEntity {

    private int mPositionDecor;

    public ArrayList<BookCover> mBookCovers;//叠词使用

    public int mIndexInRank;//排行榜中的实际排名

    /**
     * Returns mPositionDecor, which only setPosition writes.
     */
    public int getPosition() {
        return mPositionDecor;
    }
     
    public boolean isDownload() {
        return mIsDownload;
    }
     
    public void setIsDownload(boolean isDownload) {
        mIsDownload = isDownload;
    }
     
    public void setPosition(int position) {
        this.mPositionDecor = position;
    }
     
    private boolean mIsDownload;

    @NonNull
    @Override
    public SingleBookEntity build(String position, JSONObject parentJson, JSONObject item) throws Exception {
        super.build(position, parentJson, item);
        JSONObject data = parentJson.optJSONObject("data");
        // Without a data object the download flag keeps its current value, which is false on a new
        // instance.
        if (data != null) {
            boolean isDownLoad = data.optBoolean("is_download");
            setIsDownload(isDownLoad);
        }
        return this;
    }
}
