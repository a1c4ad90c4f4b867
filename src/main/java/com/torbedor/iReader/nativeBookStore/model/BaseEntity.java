/*
 * Holds a store entry's text, image, value, value type and id. Gson can fill it through the
 * annotated fields, or build can fill it from a JSONObject; parse runs build on a new instance.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import pm.StringUtil;

public class BaseEntity extends DownloadAbleBean {

    @SerializedName("text")
    public String mText;
    /**
     * Gson fills this from "image", or from the alternate key "url".
     */
    @SerializedName(value = "image", alternate = "url")
    public String mImage;
    @SerializedName(value = "value")
    public String mValue;
    @SerializedName(value = "value_type")
    public String mValueType;
    public String mId;

    /**
     * Each field is read with an opt getter, so a missing key gives a default instead of an
     * exception.
     */
    public BaseEntity build(JSONObject itemJson) {
        setText(itemJson.optString("text"));
        setValueType(itemJson.optString("value_type"));
        // build prefers "url" and falls back to "image" when StringUtil.isNullWord rejects the
        // url. optString gives "" for a missing key.
        String str = itemJson.optString("url");
        if (StringUtil.isNullWord(str)) {
            str = itemJson.optString("image");
        }
        setImage(str);
        setValue(itemJson.optString("value"));
        // optInt gives 0 for a missing or non-numeric id, so after build mId is "0", never null.
        setID(itemJson.optInt("id") + "");
        return this;
    }

    public static BaseEntity parse(JSONObject json) {
        BaseEntity base = new BaseEntity();
        base.build(json);
        return base;
    }

    public String getID() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getText() {
        return mText;
    }

    public String getValue() {
        return mValue;
    }

    public String getValueType() {
        return mValueType;
    }

    public void setID(String id) {
        mId = id;
    }

    public void setImage(String url) {
        mImage = url;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public void setValueType(String type) {
        mValueType = type;
    }

}
