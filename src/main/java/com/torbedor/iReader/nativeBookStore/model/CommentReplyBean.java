/*
 * Holds one reply to a comment, parsed from JSON, along with the replier, the user being replied
 * to and a short display time. parse copies ids, content, counts and creation time, and reads the
 * optional "user" and "replied_user" objects; any exception yields null, with nothing logged.
 * getShowTime and isDeleted match their CommentBean counterparts and use the same DELETED_TAG.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.text.TextUtils;

import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

public class CommentReplyBean {
    public int agree;
    public String content;
    public String createTime;
    public String id;
    public String nickName;
    public String parentId;
    public String repliedNickName;
    public String repliedUserName;
    public int replyAll;
    public String userAvatar;
    /**
     * Not read by parse, so isDeleted stays false for a parsed reply until status is assigned.
     */
    public String status;
    public String userName;
    public int vote;


    public String mShowTime;
    public boolean mIsBookDetailDeleted = false;
    public int reply;//书评回复判断

    /**
     * Not set by parse; callers fill it in.
     */
    public String parentCommentId;

    public boolean isDeleted() {
        // Null status is treated as not deleted because equals is called on the constant.
        return CommentBean.DELETED_TAG.equals(status);
    }

    public static CommentReplyBean parse(JSONObject obj) {
        try {
            CommentReplyBean bean = new CommentReplyBean();
            bean.id = obj.optString("id");
            bean.parentId = obj.optString("parent_id");
            JSONObject user = obj.optJSONObject("user");
            if (user != null) {
                bean.userName = user.optString("name");
                bean.nickName = user.optString("nick");
                bean.userAvatar = user.optString("avatar");
            }
            bean.content = obj.optString("content");
            bean.replyAll = obj.optInt("reply_all");
            bean.vote = obj.optInt("vote");
            bean.createTime = obj.optString("create_time");
            bean.reply = obj.optInt("reply");     //书评回复判断
            JSONObject repliedUser = obj.optJSONObject("replied_user");
            // Without "replied_user", both replied names stay null.
            if (repliedUser != null) {
                bean.repliedNickName = repliedUser.optString("nick");
                bean.repliedUserName = repliedUser.optString("name");
            }

            bean.agree = obj.optInt("agree");

            return bean;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same trimming as CommentBean: the part before the first space, minus everything up to the
     * first dash, so "yyyy-MM-dd HH:mm" gives "MM-dd"; a null createTime falls back to Util.getMD.
     */
    public String getShowTime() {
        if (TextUtils.isEmpty(mShowTime)) {
            try {
                String[] times = createTime.split(" ");
                mShowTime = times[0];
                mShowTime = mShowTime.substring(mShowTime.indexOf("-") + 1);
            } catch (Exception e) {
                mShowTime = Util.getMD(createTime);
            }
        }
        return mShowTime;
    }
}
