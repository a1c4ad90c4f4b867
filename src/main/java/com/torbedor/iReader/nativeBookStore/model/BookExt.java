/*
 * Builds the extended detail of one book from a JSON object. json2Obj reads each key with the
 * org.json opt* getters and stores it through the setters, so a missing key yields an empty
 * string, 0 or false instead of an exception. The nested "comment" object is passed to
 * CommentBean.parse, and "user_like_info" is mapped by Gson onto the inner UserLikeInfo class
 * through its SerializedName keys. Both nested values stay null when their key is absent or not an
 * object. The getters return the stored fields as they are, and setDescription is the only setter
 * that changes its input.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

import com.google.gson.Gson;

public class BookExt {
    /**
     * Filled only by the Gson call in json2Obj, matching the "count" and "is_like" keys; a key
     * missing from the JSON leaves the Java default of 0 or false.
     */
    public class UserLikeInfo implements Serializable {
        @SerializedName("count")
        public int count;

        @SerializedName("is_like")
        public boolean isLike;

        /**
         * Fixes the Serializable stream version, so changing it makes streams written with the old
         * value fail to deserialize.
         */
        private static final long serialVersionUID = 1380504630427411832L;
    }

    private String mAuthor;
    private int mBasePrice;
    private int mBookType;
    private String mCartoonTitle;
    /**
     * Read from the "custom_pic" key, while mCartoonTitle below comes from "custom_title".
     */
    private String mCartoonUrl;
    private String mCategoryName;
    private int mChapterPriceUnit;
    private CommentBean mComment;
    /**
     * Read from the "corner" key.
     */
    private int mCornerType;
    private String mDescription;
    private int mFeeUnit;
    private String mFullName;
    private boolean mIsFree;
    private boolean mIsKrForbid;
    private int mLang;
    /**
     * Kept as the raw string from "popular_count", with no numeric parsing.
     */
    private String mPopularCount;
    private int mPricePerUnit;
    private int mPromoType;
    private UserLikeInfo mUserLikeInfo;
    private String mWeeklyUpdate;

    /**
     * The data argument must be non-null, because the first optString call would otherwise throw.
     * Every string handed to the setters comes from optString and is never null, which keeps
     * setDescription from failing. Keys of the wrong type fall back the same way as missing ones,
     * so "base_price": "abc" stores 0.
     */
    public static BookExt json2Obj(JSONObject data) throws Exception {
        BookExt bookExt = new BookExt();
        bookExt.setAuthor(data.optString("author"));
        bookExt.setBasePrice(data.optInt("base_price"));
        bookExt.setFeeUnit(data.optInt("fee_unit"));
        bookExt.setPricePerUnit(data.optInt("price_per_unit"));
        bookExt.setFullName(data.optString("full_name"));
        bookExt.setChapterPriceUnit(data.optInt("chapter_price_unit"));
        bookExt.setBookType(data.optInt("book_type"));
        bookExt.setPromoType(data.optInt("promo_type"));
        bookExt.setIsFree(data.optBoolean("is_free"));
        bookExt.setDescription(data.optString("description"));
        bookExt.setCornerType(data.optInt("corner"));
        bookExt.setKrForbid(data.optBoolean("is_kr_forbid"));
        bookExt.setCartoonUrl(data.optString("custom_pic"));
        bookExt.setCartoonTitle(data.optString("custom_title"));
        bookExt.setLang(data.optInt("lang"));
        bookExt.setPopularCount(data.optString("popular_count"));
        // optJSONObject returns null both for a missing key and for a non-object value, so
        // mComment stays null in either case and readers of getComment must check for it.
        JSONObject commentObject = data.optJSONObject("comment");
        if (commentObject != null) {
            bookExt.setComment(CommentBean.parse(commentObject));
        }
        JSONObject likeInfoObject = data.optJSONObject("user_like_info");
        if (likeInfoObject != null) {
            // The nested object is turned back into text for Gson. A value of the wrong type, such
            // as a non-numeric "count", makes Gson throw, and because json2Obj declares throws
            // Exception that failure reaches the caller instead of being caught here.
            bookExt.setUserLikeInfo(new Gson().fromJson(likeInfoObject.toString(), UserLikeInfo.class));
        }
        // Read from the "category" key.
        bookExt.setCategoryName(data.optString("category"));
        bookExt.setWeeklyUpdate(data.optString("weekly_update"));
        return bookExt;
    }

    public String getAuthor() {
        return this.mAuthor;
    }

    public int getBasePrice() {
        return this.mBasePrice;
    }

    public int getBookType() {
        return this.mBookType;
    }

    public String getCartoonTitle() {
        return this.mCartoonTitle;
    }

    public String getCartoonUrl() {
        return this.mCartoonUrl;
    }

    public String getCategoryName() {
        return this.mCategoryName;
    }

    public int getChapterPriceUnit() {
        return this.mChapterPriceUnit;
    }

    public CommentBean getComment() {
        return this.mComment;
    }

    public int getCornerType() {
        return this.mCornerType;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public int getFeeUnit() {
        return this.mFeeUnit;
    }

    public String getFullName() {
        return this.mFullName;
    }

    public int getLang() {
        return this.mLang;
    }

    public String getPopularCount() {
        return this.mPopularCount;
    }

    public int getPricePerUnit() {
        return this.mPricePerUnit;
    }

    public int getPromoType() {
        return this.mPromoType;
    }

    public UserLikeInfo getUserLikeInfo() {
        return this.mUserLikeInfo;
    }

    public String getWeeklyUpdate() {
        return this.mWeeklyUpdate;
    }

    public boolean isFree() {
        return this.mIsFree;
    }

    public boolean isKrForbid() {
        return this.mIsKrForbid;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    public void setBasePrice(int basePrice) {
        this.mBasePrice = basePrice;
    }

    public void setBookType(int bookType) {
        this.mBookType = bookType;
    }

    public void setCartoonTitle(String cartoonTitle) {
        this.mCartoonTitle = cartoonTitle;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.mCartoonUrl = cartoonUrl;
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public void setChapterPriceUnit(int chapterPriceUnit) {
        this.mChapterPriceUnit = chapterPriceUnit;
    }

    public void setComment(CommentBean comment) {
        this.mComment = comment;
    }

    public void setCornerType(int cornerType) {
        this.mCornerType = cornerType;
    }

    // Line breaks are stripped from the description
    public void setDescription(String description) {
        // The pattern is a character class, so every \r and every \n is removed on its own. For
        // example, "a\r\nb\nc" becomes "abc" with no space left between the joined lines. A null
        // argument throws a NullPointerException.
        this.mDescription = description.replaceAll("[\r\n]", "");
    }

    public void setFeeUnit(int feeUnit) {
        this.mFeeUnit = feeUnit;
    }

    public void setFullName(String fullName) {
        this.mFullName = fullName;
    }

    public void setIsFree(boolean isFree) {
        this.mIsFree = isFree;
    }

    public void setKrForbid(boolean isKrForbid) {
        this.mIsKrForbid = isKrForbid;
    }

    public void setLang(int lang) {
        this.mLang = lang;
    }

    public void setPopularCount(String popularCount) {
        this.mPopularCount = popularCount;
    }

    public void setPricePerUnit(int pricePerUnit) {
        this.mPricePerUnit = pricePerUnit;
    }

    public void setPromoType(int promoType) {
        this.mPromoType = promoType;
    }

    public void setUserLikeInfo(UserLikeInfo userLikeInfo) {
        this.mUserLikeInfo = userLikeInfo;
    }

    public void setWeeklyUpdate(String weeklyUpdate) {
        this.mWeeklyUpdate = weeklyUpdate;
    }
}
