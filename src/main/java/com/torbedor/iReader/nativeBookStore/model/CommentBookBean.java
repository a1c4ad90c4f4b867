/*
 * Holds a named store section whose entries are commented books, each with book data and one
 * user's comment. CommentBookItemBean.parse builds one entry from a store JSON object: book id,
 * title, cover and score come from top-level keys, author, corner and the is_kr_forbid flag come
 * from an optional "ext" object, and the commenter's name, picture and comment come from an
 * optional "op_ext" object. The section's name and entry list are set through setters rather than
 * parsed here.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

import org.json.JSONObject;

public class CommentBookBean extends BaseStoreItemBean {
    /**
     * Left null until setCommentBookItemBeans is called.
     */
    private List<CommentBookItemBean> commentBookItemBeans;
    private String name;

    public List<CommentBookItemBean> getCommentBookItemBeans() {
        return commentBookItemBeans;
    }

    public String getName() {
        return name;
    }

    public void setCommentBookItemBeans(List<CommentBookItemBean> commentBookItemBeans) {
        this.commentBookItemBeans = commentBookItemBeans;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One commented book; unlike the other parse methods in these models, its parse has no try
     * block, so an exception from the JSON reads would reach the caller.
     */
    public static class CommentBookItemBean {
        private String bookId;
        private String bookName;
        private String cover;
        private float score;
        private String userName;
        private String userPortrait;
        private String userComment;
        private String author;
        private int corner;
        /**
         * Public although it also has a getter and setter, so callers can read or write the flag
         * either way.
         */
        public boolean isKrForbid;

        public static CommentBookItemBean parse(JSONObject jsonObject) {
            CommentBookItemBean itemBean = new CommentBookItemBean();
            // The book id comes from the "value" key and the title from "text", not from keys
            // named after the fields.
            itemBean.setBookId(jsonObject.optString("value"));
            itemBean.setBookName(jsonObject.optString("text"));
            // optDouble returns NaN when "score" is missing or not numeric, and the cast keeps it
            // as a float NaN.
            itemBean.setScore((float) jsonObject.optDouble("score"));
            itemBean.setCover(jsonObject.optString("image"));
            JSONObject ext = jsonObject.optJSONObject("ext");
            // When "ext" is absent, author stays null, corner 0 and isKrForbid false.
            if (ext != null) {
                itemBean.setAuthor(ext.optString("author"));
                itemBean.setCorner(ext.optInt("corner"));
                itemBean.setKrForbid(ext.optBoolean("is_kr_forbid"));
            }
            JSONObject opExt = jsonObject.optJSONObject("op_ext");
            // When "op_ext" is absent, the three user fields stay null.
            if (opExt != null) {
                itemBean.setUserName(opExt.optString("user_name"));
                itemBean.setUserPortrait(opExt.optString("user_pic_url"));
                itemBean.setUserComment(opExt.optString("user_comment"));
            }
            return itemBean;
        }

        public String getAuthor() {
            return author;
        }

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public int getCorner() {
            return corner;
        }

        public String getCover() {
            return cover;
        }

        public float getScore() {
            return score;
        }

        public String getUserComment() {
            return userComment;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public boolean isKrForbid() {
            return isKrForbid;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCorner(int corner) {
            this.corner = corner;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setKrForbid(boolean krForbid) {
            isKrForbid = krForbid;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setUserComment(String userComment) {
            this.userComment = userComment;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }
    }
}
