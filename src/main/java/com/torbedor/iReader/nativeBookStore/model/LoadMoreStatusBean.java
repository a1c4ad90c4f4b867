package com.torbedor.iReader.nativeBookStore.model;

/**
 * An item of a paged list whose footer state (-1 failed, 0 ready, 1 loading, 2 nothing more) is
 * read and set through these accessors.
 */
public interface LoadMoreStatusBean {
    int getLoadStatus();

    void setLoadStatus(int loadStatus);
}
