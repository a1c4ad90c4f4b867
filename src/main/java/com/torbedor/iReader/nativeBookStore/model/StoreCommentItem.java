/*
 * Store item carrying editor names; cloneBottomBean derives a footer item from it.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoreCommentItem extends BaseStoreItemBean {
    
    public List<String> mEditors;
    
    /**
     * Copies the rank id and rank name and sets the style "comment_bottom". mEditors is the same
     * list object, not a copy, so changes to it show in both items.
     */
    public StoreCommentItem cloneBottomBean() {
        StoreCommentItem storeCommentItem = new StoreCommentItem();
        storeCommentItem.mRankID = mRankID;
        storeCommentItem.mStyle = "comment_bottom";
        storeCommentItem.mRankName = mRankName;
        storeCommentItem.mEditors = this.mEditors;
        return storeCommentItem;
    }
    
}
