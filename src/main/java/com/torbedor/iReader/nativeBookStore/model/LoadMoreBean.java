package com.torbedor.iReader.nativeBookStore.model;

/**
 * An item of a paged list. The list's last item is its footer, whose mLoadStatus tells the state
 * of the next page: -1 failed, 0 ready to load, 1 loading, 2 nothing more.
 */
public class LoadMoreBean extends BaseEntity {
    public int mLoadStatus;
}
