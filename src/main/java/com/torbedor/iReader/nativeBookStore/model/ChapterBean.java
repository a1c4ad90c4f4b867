/*
 * Represents a chapter row whose id, name, price, word count and type are mapped by Gson keys; it
 * extends LoadMoreBean and adds no logic.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

public class ChapterBean extends LoadMoreBean {
    @SerializedName("id")
    public int mId;

    @SerializedName("name")
    public String mName;

    @SerializedName("price")
    public double mPrice;

    @SerializedName("word_count")
    public int mWordCount;

    @SerializedName("type")
    public int type;
}
