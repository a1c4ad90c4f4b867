/*
 * Represents one category, parsed from a JSON object, with its numeric id from "value", its name,
 * its image, its "value_type" and a list of CategoryDetailBean children built from "items".
 * Failures are logged and returned as null, and the parent area skips children that come back as
 * null. The string overload only converts the text to a JSONObject before delegating.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryBean {
    private List<CategoryDetailBean> categoryDetailBeanList;
    private int categoryId;
    private String imageUrl;
    private String name;
    private String type;

    public CategoryBean() {
    }

    public static CategoryBean parse(JSONObject jsonObject) {
        try {
            CategoryBean categoryBean = new CategoryBean();
            // optInt converts numeric strings, but a missing or non-numeric "value" stores 0, so a
            // category id of 0 can also mean the value could not be read.
            categoryBean.setCategoryId(jsonObject.optInt("value"));
            categoryBean.setName(jsonObject.optString("name"));
            categoryBean.setImageUrl(jsonObject.optString("image"));
            // type comes from "value_type", not from a "type" key.
            categoryBean.setType(jsonObject.optString("value_type"));
            JSONArray items = jsonObject.optJSONArray("items");
            // A missing "items" array leaves categoryDetailBeanList null; an empty array gives an
            // empty list.
            if (items != null) {
                List<CategoryDetailBean> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    // An element that is not an object makes getJSONObject throw, so the whole
                    // category is returned as null. A detail whose own parse fails is simply
                    // dropped from the list.
                    CategoryDetailBean detailBean = CategoryDetailBean.parse(items.getJSONObject(i));
                    if (detailBean != null) {
                        list.add(detailBean);
                    }
                }
                categoryBean.setCategoryDetailBeanList(list);
            }
            return categoryBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CategoryDetailBean> getCategoryDetailBeanList() {
        return CategoryBean.this.categoryDetailBeanList;
    }

    public int getCategoryId() {
        return CategoryBean.this.categoryId;
    }

    public String getImageUrl() {
        return CategoryBean.this.imageUrl;
    }

    public String getName() {
        return CategoryBean.this.name;
    }

    public String getType() {
        return CategoryBean.this.type;
    }

    public void setCategoryDetailBeanList(List<CategoryDetailBean> categoryDetailBeanList) {
        CategoryBean.this.categoryDetailBeanList = categoryDetailBeanList;
    }

    public void setCategoryId(int categoryId) {
        CategoryBean.this.categoryId = categoryId;
    }

    public void setImageUrl(String imageUrl) {
        CategoryBean.this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        CategoryBean.this.name = name;
    }

    public void setType(String type) {
        CategoryBean.this.type = type;
    }

    /**
     * Text that cannot be parsed is logged and turned into null.
     */
    public static CategoryBean parse(String jsonStr) {
        try {
            return parse(new JSONObject(jsonStr));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
