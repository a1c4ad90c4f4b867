/*
 * Store item wrapping one of three comment kinds. Each typed constructor sets mType, a matching
 * style string and the one bean field for that kind, and leaves the other two bean fields null.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class StoreCommentTypeBean extends BaseStoreItemBean {
    
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_COMMENT_REPLY = 1;
    public static final int TYPE_COMMENT_MORE_REPLY = 2;
    
    /**
     * One of the three TYPE_ constants; it selects which bean field holds the data.
     */
    public int mType = TYPE_COMMENT;
    
    public CommentBean mCommentBean;
    
    public CommentReplyBean mCommentReplyBean;
    
    public CommentMoreReplyBean mCommentMoreReplyBean;
    
    /**
     * Leaves mType at TYPE_COMMENT with no bean set and mStyle at its inherited value.
     */
    public StoreCommentTypeBean() {
    }
    
    public StoreCommentTypeBean(CommentBean commentBean) {
        mType = TYPE_COMMENT;
        mStyle = "comment_item";
        mCommentBean = commentBean;
    }
    
    public StoreCommentTypeBean(CommentReplyBean commentReplyBean) {
        mType = TYPE_COMMENT_REPLY;
        mStyle = "comment_item_reply";
        mCommentReplyBean = commentReplyBean;
    }
    
    public StoreCommentTypeBean(CommentMoreReplyBean commentMoreReplyBean) {
        mType = TYPE_COMMENT_MORE_REPLY;
        mStyle = "comment_item_more_reply";
        mCommentMoreReplyBean = commentMoreReplyBean;
    }
    
}
