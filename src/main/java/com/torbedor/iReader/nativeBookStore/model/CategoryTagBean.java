package com.torbedor.iReader.nativeBookStore.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A tag of a category page: its name and the category value it selects.
 */
public class CategoryTagBean {
    private String name;
    private String value;

    /**
     * Null when the item names no value.
     */
    public static CategoryTagBean parse(JSONObject json) {
        if (json == null || TextUtils.isEmpty(json.optString("value"))) {
            return null;
        }
        CategoryTagBean bean = new CategoryTagBean();
        bean.name = json.optString("name");
        bean.value = json.optString("value");
        return bean;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
