/*
 * Holds one book comment, filled either from a BookModelItemComment model or from a raw
 * JSONObject, and gives a short display time derived from the creation time. Both parse methods
 * copy the same set of fields, and both leave the user fields at null or false when the user
 * object is missing. The remaining fields (mIsCanAgree, mIsBookDetailDeleted, mReplyBeanList,
 * mRepliedUser, mShowTime) are never read from input and are left for callers to set. isDeleted is
 * shared in spirit with CommentReplyBean, which compares against the same DELETED_TAG.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment;
import com.torbedor.read.kt.model.User;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class CommentBean implements Serializable {
    private static final long serialVersionUID = -7269706151486772095L;
    /**
     * 死贴
     */
    public static final String DELETED_TAG = "delete";
    /**
     * "create_time"
     */
    public String mCreateTime;
    /**
     * "parent_id"
     */
    public int mParentId;
    /**
     * "agree"
     */
    public int mAgree;
    /**
     * "id"
     */
    public String mId;
    /**
     * "reply"
     */
    public int mReply;
    /**
     * "reply_all"
     */
    public int mReplyAll;
    /**
     * "content"
     */
    @SerializedName("")
    public String mContent;
    /**
     * "user": nick, name, avatar, is_vip
     */
    public String mUserNick;

    public String mUserName;

    public String mUserAvatar;

    public boolean mIsVip;
    /**
     * "vote"
     */
    public int mVote;
    /**
     * "status" 是否是删除的comment
     */
    public String mStatus;

    /**
     * Defaults to true and neither parse method changes it.
     */
    public boolean mIsCanAgree = true;

    /**
     * Lazily filled by getShowTime and then reused on later calls.
     */
    public String mShowTime;

    public boolean mIsBookDetailDeleted = false;

    public List<CommentReplyBean> mReplyBeanList;

    public String[] mRepliedUser;

    /**
     * Compares from the constant side, so a null status simply counts as not deleted.
     */
    public boolean isDeleted() {
        return DELETED_TAG.equals(mStatus);
    }

    public static CommentBean parse(BookModelItemComment modelBean) {
        CommentBean commentBean = new CommentBean();
        commentBean.mCreateTime = modelBean.getCreate_time();
        commentBean.mParentId = modelBean.getParent_id();
        commentBean.mAgree = modelBean.getAgree();
        commentBean.mId = modelBean.getId();
        commentBean.mReply = modelBean.getReply();
        commentBean.mReplyAll = modelBean.getReply_all();
        commentBean.mContent = modelBean.getContent();
        User user = modelBean.getUser();
        // Without a user object the name, nick and avatar stay null and mIsVip stays false.
        if (user != null) {
            commentBean.mUserName = user.getName();
            commentBean.mUserNick = user.getNick();
            commentBean.mUserAvatar = user.getAvatar();
            commentBean.mIsVip = user.is_vip();
        }
        commentBean.mVote = modelBean.getVote();
        commentBean.mStatus = modelBean.getStatus();
        return commentBean;
    }

    /**
     * Any exception while reading the JSON is printed and turns the result into null, so callers
     * must check for null.
     */
    public static CommentBean parse(JSONObject obj) {
        try {
            CommentBean commentBean = new CommentBean();
            commentBean.mCreateTime = obj.optString("create_time");
            commentBean.mParentId = obj.optInt("parent_id");
            commentBean.mAgree = obj.optInt("agree");
            commentBean.mId = obj.optString("id");
            commentBean.mReply = obj.optInt("reply");
            commentBean.mReplyAll = obj.optInt("reply_all");
            commentBean.mContent = obj.optString("content");
            JSONObject user = obj.optJSONObject("user");
            if (user != null) {
                commentBean.mUserName = user.optString("name");
                commentBean.mUserNick = user.optString("nick");
                commentBean.mUserAvatar = user.optString("avatar");
                commentBean.mIsVip = user.optBoolean("is_vip");
            }
            commentBean.mVote = obj.optInt("vote");
            commentBean.mStatus = obj.optString("status");
            return commentBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the part before the first space, then drops everything up to and including the first
     * dash; a time written as "yyyy-MM-dd HH:mm" turns into "MM-dd". With no dash, indexOf gives
     * -1 and the whole first part is kept. If mCreateTime is null the split throws and the value
     * comes from Util.getMD instead. An empty result is recomputed on the next call.
     */
    public String getShowTime() {
        if (TextUtils.isEmpty(mShowTime)) {
            try {
                String[] times = mCreateTime.split(" ");
                mShowTime = times[0];
                mShowTime = mShowTime.substring(mShowTime.indexOf("-") + 1);
            } catch (Exception e) {
                mShowTime = Util.getMD(mCreateTime);
            }
        }
        return mShowTime;
    }
}
