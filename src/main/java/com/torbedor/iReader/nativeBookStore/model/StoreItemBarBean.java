/*
 * Bar item for a store section holding categories, tags, navigation data and a more flag; the
 * constructor sets the style "STYLE_BAR". The two JSON helpers turn the lists into JSONArrays and
 * return null when a list is null or empty.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate;

import java.util.ArrayList;

import org.json.JSONArray;

public class StoreItemBarBean extends BaseStoreItemBean {

    public ArrayList<BaseEntity> mCategoryList;

    public ArrayList<String> mTagList;

    public String mGotoKey;
    public String mExtraData;

    public String mDesc;
    public StoreItemBarBean() {
        mStyle = "STYLE_BAR";
    }

    private boolean mMore;

    public BookStoreItemAggregate mItemAggregate;

    /**
     * Collects the getText value of each category, in list order. Example: two categories give a
     * two-element array.
     */
    public JSONArray getCategoryJsonArray() {
        if (mCategoryList != null && !mCategoryList.isEmpty()) {
            JSONArray array = new JSONArray();
            for (BaseEntity entity : mCategoryList) {
                array.put(entity.getText());
            }
            return array;
        }
        return null;
    }

    public JSONArray getTagJsonArray() {
        if (mTagList != null && !mTagList.isEmpty()) {
            return new JSONArray(mTagList);
        }
        return null;
    }

    public boolean isMore() {
        return mMore;
    }

    public void setMore(boolean more) {
        mMore = more;
    }

}
