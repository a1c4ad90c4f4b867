package com.torbedor.iReader.nativeBookStore.model;

/**
 * A store item whose book can be downloaded from the list: its download progress (0 to 100) and
 * whether the file is complete.
 */
public class DownloadAbleBean extends BaseStoreItemBean {
    public int mProgress;
    public boolean mIsComplete;
}
