/*
 * Book entry for the sign-in screen, built from JSON by parse.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class SignBookItemBean {

    public int mCorner;
    public String mCover;
    public String mName;
    public String mAuthor;
    public String mID;
    public String mDescription;

    /**
     * Missing keys give 0 for corner and an empty string for the text fields, so absent keys do
     * not make parse throw.
     */
    public static SignBookItemBean parse(JSONObject jsonObject) {
        SignBookItemBean item = new SignBookItemBean();
        item.mCorner = jsonObject.optInt("corner");
        item.mCover = jsonObject.optString("cover");
        item.mName = jsonObject.optString("name");
        item.mAuthor = jsonObject.optString("author");
        item.mID = jsonObject.optString("id");
        item.mDescription = jsonObject.optString("description");
        return item;
    }
}
