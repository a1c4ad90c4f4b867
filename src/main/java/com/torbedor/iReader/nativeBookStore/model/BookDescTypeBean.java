package com.torbedor.iReader.nativeBookStore.model;

/**
 * One row of the book detail list: its row type, which also orders the rows, and the data that
 * row shows.
 */
public class BookDescTypeBean {
    public int type;
    public Object data;
}
