package com.torbedor.iReader.nativeBookStore.model;

/**
 * One book of a boxed set's volume list.
 */
public class BookVolumesItemBean extends LoadMoreBean {
    public String bookId;
    public String bookName;
    public String author;
    public String coverUrl;
    public boolean isKrForbid;
}
