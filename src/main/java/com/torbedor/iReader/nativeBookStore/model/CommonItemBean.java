/*
 * Caches values measured for drawing a list item: a horizontal text offset, a StaticLayout, and
 * already-ellipsized strings for the book name, author and user name. It has no logic; callers
 * store results here once so they need not recompute them.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.text.StaticLayout;

public class CommonItemBean {

    private int textX;
    private StaticLayout layout;
    private String bookNameEllipsize;
    private String authorEllipsize;
    private String userNameEllipsize;

    public String getAuthorEllipsize() {
        return authorEllipsize;
    }

    public String getBookNameEllipsize() {
        return bookNameEllipsize;
    }

    public StaticLayout getLayout() {
        return layout;
    }

    public int getTextX() {
        return textX;
    }

    public String getUserNameEllipsize() {
        return userNameEllipsize;
    }

    public void setAuthorEllipsize(String authorEllipsize) {
        this.authorEllipsize = authorEllipsize;
    }

    public void setBookNameEllipsize(String bookNameEllipsize) {
        this.bookNameEllipsize = bookNameEllipsize;
    }

    public void setLayout(StaticLayout layout) {
        this.layout = layout;
    }

    public void setTextX(int textX) {
        this.textX = textX;
    }

    public void setUserNameEllipsize(String userNameEllipsize) {
        this.userNameEllipsize = userNameEllipsize;
    }
}
