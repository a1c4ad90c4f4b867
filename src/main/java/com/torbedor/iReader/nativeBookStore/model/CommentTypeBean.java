/*
 * Wraps one row of a comment list: mType says what kind of row it is, and exactly one payload
 * field matching that kind is filled by the factory methods. create overloads pick the type from
 * the argument's class, createTopicReply marks a reply as TYPE_COMMENT_TOPIC_REPLY, and
 * create(int) builds payload-free rows such as headers or the loading row. Code reading a row
 * should switch on mType before touching a payload field, because the others stay null.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class CommentTypeBean {
    /**
     * 加载中
     */
    public static final int STATUS_LOADING = 1;
    /**
     * 加载失败
     */
    public static final int STATUS_LOADING_ERROR = 2;
    /**
     * 普通评论
     */
    public static final int TYPE_COMMENT = 0;
    /**
     * 回复评论
     */
    public static final int TYPE_COMMENT_REPLY = 1;
    /**
     * 回复更多
     */
    public static final int TYPE_COMMENT_MORE_REPLY = 2;
    /**
     * 热门评论头部
     */
    public static final int TYPE_COMMENT_HOT_HEADER = 3;
    /**
     * 全部评论头部
     */
    public static final int TYPE_COMMENT_ALL_HEADER = 4;
    /**
     * 全部评论Loading
     */
    public static final int TYPE_COMMENT_LOADING = 5;
    /**
     * 头部话题
     */
    public static final int TYPE_COMMENT_TOPIC = 6;
    /**
     * 头部话题回显内容
     */
    public static final int TYPE_COMMENT_TOPIC_REPLY = 7;
    /**
     * 评论类型
     */
    public int mType = TYPE_COMMENT;
    /**
     * 评论
     */
    public CommentBean mCommentBean;
    /**
     * 评论回复
     */
    public CommentReplyBean mCommentReplyBean;
    /**
     * 评论view loading
     */
    public int mLoadingStatus = STATUS_LOADING;
    /**
     * 回复view 加载更多
     */
    public CommentMoreReplyBean mCommentMoreReplyBean;
    /**
     * 话题类型
     */
    public CommentTopicBean mCommentTopicBean;

    public static CommentTypeBean create(CommentBean commentBean) {
        CommentTypeBean adapterBean = new CommentTypeBean();
        adapterBean.mType = TYPE_COMMENT;
        adapterBean.mCommentBean = commentBean;
        return adapterBean;
    }

    public static CommentTypeBean create(CommentReplyBean bean) {
        CommentTypeBean adapterBean = new CommentTypeBean();
        adapterBean.mType = TYPE_COMMENT_REPLY;
        adapterBean.mCommentReplyBean = bean;
        return adapterBean;
    }

    /**
     * Same payload as create(CommentReplyBean) but a different row type, so one reply object can
     * be shown in either style.
     */
    public static CommentTypeBean createTopicReply(CommentReplyBean bean) {
        CommentTypeBean adapterBean = new CommentTypeBean();
        adapterBean.mType = TYPE_COMMENT_TOPIC_REPLY;
        adapterBean.mCommentReplyBean = bean;
        return adapterBean;
    }

    public static CommentTypeBean create(CommentMoreReplyBean bean) {
        CommentTypeBean adapterBean = new CommentTypeBean();
        adapterBean.mType = TYPE_COMMENT_MORE_REPLY;
        adapterBean.mCommentMoreReplyBean = bean;
        return adapterBean;
    }

    public static CommentTypeBean create(CommentTopicBean bean) {
        CommentTypeBean adapterBean = new CommentTypeBean();
        adapterBean.mType = TYPE_COMMENT_TOPIC;
        adapterBean.mCommentTopicBean = bean;
        return adapterBean;
    }

    /**
     * No payload is attached, so all payload fields stay null; meant for types such as the headers
     * or TYPE_COMMENT_LOADING.
     */
    public static CommentTypeBean create(int type) {
        CommentTypeBean adapterBean = new CommentTypeBean();
        adapterBean.mType = type;
        return adapterBean;
    }

}
