/*
 * Represents one book entry in a list. The string parse overload turns text into a JSONObject and
 * delegates to the object overload, which reads each key with opt* defaults and stores it through
 * the setters. Both overloads log any exception and return null, so callers must check the result
 * for null. The fields also carry Gson SerializedName keys, and Gson fills fields directly, which
 * skips the score halving and the line-break change that parse applies.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import ph.CartoonBookHelper;

public class BookItemBean {
    @SerializedName("author")
    public String author;

    @SerializedName("id")
    public String bookId;

    @SerializedName("name")
    public String bookName;

    @SerializedName("cover")
    public String coverUrl;

    @SerializedName("description")
    public String description;
    @SerializedName("corner")
    public int mCornerType;
    @SerializedName("is_kr_forbid")
    public boolean mIsKrForbid;
    @SerializedName("score")
    public float mScore;

    /**
     * parse never sets this field, so it keeps 0 unless Gson fills it from "popular_count_show" or
     * setShowPopularCount is called.
     */
    @SerializedName("popular_count_show")
    public int showPopularCount;

    @SerializedName("type")
    public int type;

    /**
     * Starts as an empty string, so getPopularCount returns "" rather than null until a null is
     * set explicitly.
     */
    @SerializedName("popular_count")
    public String popularCount = "";

    public BookItemBean() {
    }

    /**
     * A null jsonObject throws inside the try and comes back as null, the same as any other
     * failure here.
     */
    public static BookItemBean parse(JSONObject jsonObject) {
        try {
            BookItemBean bookItemBean = new BookItemBean();
            bookItemBean.setBookId(jsonObject.optString("id"));
            bookItemBean.setBookName(jsonObject.optString("name"));
            bookItemBean.setAuthor(jsonObject.optString("author"));
            // optString never returns null, so setDescription's replaceAll cannot fail on this
            // path.
            bookItemBean.setDescription(jsonObject.optString("description"));
            bookItemBean.setCoverUrl(jsonObject.optString("cover"));
            bookItemBean.setCornerType(jsonObject.optInt("corner"));
            bookItemBean.setKrForbid(jsonObject.optBoolean("is_kr_forbid"));
            // The stored score is half of the server's value
            bookItemBean.setScore((float) (jsonObject.optDouble("score") / 2.0d));
            bookItemBean.setType(jsonObject.optInt("type"));
            bookItemBean.setPopularCount(jsonObject.optString("popular_count"));
            return bookItemBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAuthor() {
        return BookItemBean.this.author;
    }

    public String getBookId() {
        return BookItemBean.this.bookId;
    }

    public String getBookName() {
        return BookItemBean.this.bookName;
    }

    public int getCornerType() {
        return BookItemBean.this.mCornerType;
    }

    public String getCoverUrl() {
        return BookItemBean.this.coverUrl;
    }

    public String getDescription() {
        return BookItemBean.this.description;
    }

    public String getPopularCount() {
        return BookItemBean.this.popularCount;
    }

    public float getScore() {
        return BookItemBean.this.mScore;
    }

    public int getShowPopularCount() {
        return BookItemBean.this.showPopularCount;
    }

    public int getType() {
        return BookItemBean.this.type;
    }

    public boolean isCartoon() {
        // The decision is made entirely by CartoonBookHelper.isTypeTwo, using the raw type value
        // read from "type".
        return CartoonBookHelper.isTypeTwo(BookItemBean.this.type);
    }

    public boolean isKrForbid() {
        return BookItemBean.this.mIsKrForbid;
    }

    public void setAuthor(String author) {
        BookItemBean.this.author = author;
    }

    public void setBookId(String bookId) {
        BookItemBean.this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        BookItemBean.this.bookName = bookName;
    }

    public void setCornerType(int cornerType) {
        BookItemBean.this.mCornerType = cornerType;
    }

    public void setCoverUrl(String coverUrl) {
        BookItemBean.this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        // Only "\r\n" pairs become "\n"; a lone "\r" is kept. For example, "a\r\nb\rc" becomes
        // "a\nb\rc". A null argument throws a NullPointerException.
        BookItemBean.this.description = description.replaceAll("\r\n", "\n");
    }

    public void setKrForbid(boolean isKrForbid) {
        this.mIsKrForbid = isKrForbid;
    }

    public void setPopularCount(String popularCount) {
        BookItemBean.this.popularCount = popularCount;
    }

    public void setScore(float score) {
        BookItemBean.this.mScore = score;
    }

    public void setShowPopularCount(int showPopularCount) {
        BookItemBean.this.showPopularCount = showPopularCount;
    }

    public void setType(int type) {
        BookItemBean.this.type = type;
    }

    /**
     * Text that is invalid JSON makes the JSONObject constructor throw, which is logged here and
     * returned as null. The object overload never throws, so this catch only sees failures from
     * the constructor.
     */
    public static BookItemBean parse(String jsonStr) {
        try {
            return parse(new JSONObject(jsonStr));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
