/*
 * Represents one top-level area of categories parsed from JSON. parse stores the name, style and
 * type, takes the id from the "value" key, and builds CategoryBean children from the "items"
 * array. This forms a chain of CategoryAreaBean to CategoryBean to CategoryDetailBean to
 * BookItemBean, in which each parse returns null on failure. The parent drops any child that comes
 * back null and keeps the others.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryAreaBean {
    private List<CategoryBean> categoryBeanList;
    private String id;
    private String name;
    private String style;
    private String type;

    public CategoryAreaBean() {
    }

    public static CategoryAreaBean parse(JSONObject jsonObject) {
        try {
            CategoryAreaBean categoryAreaBean = new CategoryAreaBean();
            categoryAreaBean.setName(jsonObject.optString("name"));
            categoryAreaBean.setStyle(jsonObject.optString("style"));
            // The id is read from "value" as a string, while CategoryBean reads the same key as an
            // int.
            categoryAreaBean.setId(jsonObject.optString("value"));
            categoryAreaBean.setType(jsonObject.optString("type"));
            JSONArray items = jsonObject.optJSONArray("items");
            // When "items" is absent, categoryBeanList stays null rather than empty, so
            // getCategoryBeanList can return null.
            if (items != null) {
                List<CategoryBean> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    // getJSONObject throws when an element is not an object, which abandons the
                    // whole area so that parse returns null. A child whose own parse fails only
                    // returns null and is skipped here.
                    CategoryBean categoryBean = CategoryBean.parse(items.getJSONObject(i));
                    if (categoryBean != null) {
                        list.add(categoryBean);
                    }
                }
                categoryAreaBean.setCategoryBeanList(list);
            }
            return categoryAreaBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CategoryBean> getCategoryBeanList() {
        return CategoryAreaBean.this.categoryBeanList;
    }

    public String getId() {
        return CategoryAreaBean.this.id;
    }

    public String getName() {
        return CategoryAreaBean.this.name;
    }

    public String getStyle() {
        return CategoryAreaBean.this.style;
    }

    public String getType() {
        return CategoryAreaBean.this.type;
    }

    public void setCategoryBeanList(List<CategoryBean> categoryBeanList) {
        CategoryAreaBean.this.categoryBeanList = categoryBeanList;
    }

    public void setId(String id) {
        CategoryAreaBean.this.id = id;
    }

    public void setName(String name) {
        CategoryAreaBean.this.name = name;
    }

    public void setStyle(String style) {
        CategoryAreaBean.this.style = style;
    }

    public void setType(String type) {
        CategoryAreaBean.this.type = type;
    }

    /**
     * Invalid or null text is logged and returned as null; the object overload handles everything
     * else.
     */
    public static CategoryAreaBean parse(String jsonStr) {
        try {
            return parse(new JSONObject(jsonStr));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
