/*
 * Represents one category detail entry, parsed from a JSON object, with its name, numeric id,
 * image, "value_type" and a list of BookItemBean. The books are read from the first array nested
 * inside "books". Book problems are caught in an inner try, so the detail is still returned with
 * bookBeanList left null, while other failures make parse return null. The first, second and third
 * book name getters give "" whenever the list is missing or too short. parentId is never read from
 * JSON and is set only through setParentId.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetailBean extends BasePageInfoBean {
    private List<BookItemBean> bookBeanList;
    private int categoryId;
    private String imageUrl;
    private String name;
    /**
     * parse never sets this field; it holds a value only after setParentId is called.
     */
    private String parentId;
    private String type;

    public CategoryDetailBean() {
    }

    public static CategoryDetailBean parse(JSONObject jsonObject) {
        try {
            CategoryDetailBean categoryDetailBean = new CategoryDetailBean();
            categoryDetailBean.setName(jsonObject.optString("name"));
            categoryDetailBean.setCategoryId(jsonObject.optInt("value"));
            categoryDetailBean.setImageUrl(jsonObject.optString("image"));
            categoryDetailBean.setType(jsonObject.optString("value_type"));
            // This inner catch keeps book problems from discarding the detail. The fields set
            // above stay in place and bookBeanList stays null, so "books": [] returns a detail
            // with no list.
            try {
                // "books" holds nested arrays; only the first one is read
                JSONArray booksArray = jsonObject.optJSONArray("books");
                // getJSONArray(0) throws a JSONException when "books" is empty or its first
                // element is not an array, and the inner catch handles that case.
                JSONArray books = booksArray == null ? null : booksArray.getJSONArray(0);
                if (books != null) {
                    List<BookItemBean> list = new ArrayList<>();
                    for (int i = 0; i < books.length(); i++) {
                        // BookItemBean.parse returns null on failure and that entry is skipped. An
                        // element that is not an object instead makes getJSONObject throw, which
                        // drops the partly built list entirely.
                        BookItemBean bookItemBean = BookItemBean.parse(books.getJSONObject(i));
                        if (bookItemBean != null) {
                            list.add(bookItemBean);
                        }
                    }
                    categoryDetailBean.setBookBeanList(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return categoryDetailBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<BookItemBean> getBookBeanList() {
        return CategoryDetailBean.this.bookBeanList;
    }

    public int getCategoryId() {
        return CategoryDetailBean.this.categoryId;
    }

    public String getFirstBookName() {
        // For example, with two books the first and second name getters return their names and
        // getThirdBookName returns "".
        return (CategoryDetailBean.this.bookBeanList == null || CategoryDetailBean.this.bookBeanList.size() == 0) ? "" : CategoryDetailBean.this.bookBeanList.get(0).getBookName();
    }

    public String getImageUrl() {
        return CategoryDetailBean.this.imageUrl;
    }

    public String getName() {
        return CategoryDetailBean.this.name;
    }

    public String getParentId() {
        return CategoryDetailBean.this.parentId;
    }

    public String getSecondBookName() {
        // The size < 2 guard makes get(1) safe; the third-name getter below uses size < 3 in the
        // same way.
        return (CategoryDetailBean.this.bookBeanList == null || CategoryDetailBean.this.bookBeanList.size() < 2) ? "" : CategoryDetailBean.this.bookBeanList.get(1).getBookName();
    }

    public String getThirdBookName() {
        return (CategoryDetailBean.this.bookBeanList == null || CategoryDetailBean.this.bookBeanList.size() < 3) ? "" : CategoryDetailBean.this.bookBeanList.get(2).getBookName();
    }

    public String getType() {
        return CategoryDetailBean.this.type;
    }

    public void setBookBeanList(List<BookItemBean> bookBeanList) {
        CategoryDetailBean.this.bookBeanList = bookBeanList;
    }

    public void setCategoryId(int categoryId) {
        CategoryDetailBean.this.categoryId = categoryId;
    }

    public void setImageUrl(String imageUrl) {
        CategoryDetailBean.this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        CategoryDetailBean.this.name = name;
    }

    public void setParentId(String parentId) {
        CategoryDetailBean.this.parentId = parentId;
    }

    public void setType(String type) {
        CategoryDetailBean.this.type = type;
    }

    public static CategoryDetailBean parse(String jsonStr) {
        try {
            return parse(new JSONObject(jsonStr));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
