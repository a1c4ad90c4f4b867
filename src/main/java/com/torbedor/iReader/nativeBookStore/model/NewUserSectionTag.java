/*
 * Paging bean that inherits load-more state from LoadMoreBean and adds one tag string.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class NewUserSectionTag extends LoadMoreBean {

    public String tag;

}
