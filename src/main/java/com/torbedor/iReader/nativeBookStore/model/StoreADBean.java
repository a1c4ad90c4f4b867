package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * A banner section of the store: its images and the page it showed last.
 */
public class StoreADBean<T extends BaseStoreItemBean> extends BaseStoreItemBean {
    public List<T> items;
    public int mRecordPosition;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
