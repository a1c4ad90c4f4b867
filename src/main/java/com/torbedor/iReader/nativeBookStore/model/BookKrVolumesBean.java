package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * The volumes row of a book detail: the volumes loaded so far and whether more can be loaded.
 */
public class BookKrVolumesBean {
    public boolean hasMore;
    public List<BookDetailBean> bookVolumesList;
}
