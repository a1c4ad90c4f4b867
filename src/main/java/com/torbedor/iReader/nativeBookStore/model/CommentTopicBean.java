/*
 * Holds the topic shown at the head of a comment list, with name, id, cover, author, description
 * and a flag, read from JSON by parse, which returns null if any exception occurs.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class CommentTopicBean {
    public static final int TYPE_CHAT_STORY = 1;
    public static final int TYPE_BOOK = 0;


    public String name;
    public String id;
    public String cover;
    public String author;
    public String desc;
    /**
     * Not set by parse, so it stays 0, which equals TYPE_BOOK.
     */
    public int topicType;
    public boolean isKrForbid;

    /**
     * Not set by parse; callers attach the related comment.
     */
    public CommentBean mCommentBean;

    public static CommentTopicBean parse(JSONObject obj) {
        try {
            CommentTopicBean bean = new CommentTopicBean();
            bean.name = obj.optString("name");
            bean.id = obj.optString("id");
            bean.cover = obj.optString("cover");
            bean.author = obj.optString("author");
            bean.desc = obj.optString("desc");
            bean.isKrForbid = obj.optBoolean("is_kr_forbid");

            return bean;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
}
