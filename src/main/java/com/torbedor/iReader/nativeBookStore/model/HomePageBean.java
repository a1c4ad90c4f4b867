/*
 * Holds one store home page: the channel tabs, a response code, the page's item list of a chosen
 * BaseStoreItemBean subtype, and a raw JSON string. Every value is set through setters or by
 * direct assignment; nothing here parses it.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class HomePageBean<V extends BaseStoreItemBean> {

    private List<StoreTabBean> mChannels;
    public int code;
    private List<V> mPageDatas;
    /**
     * Raw JSON text, stored as given by setFirstOriJson.
     */
    private String mFirstOriJson;

    public List<StoreTabBean> getChannels() {
        return mChannels;
    }

    public String getFirstOriJson() {
        return mFirstOriJson;
    }

    public List<V> getPageDatas() {
        return mPageDatas;
    }

    public void setChannels(List<StoreTabBean> channels) {
        this.mChannels = channels;
    }

    public void setFirstOriJson(String firstOriJson) {
        this.mFirstOriJson = firstOriJson;
    }

    public void setPageDatas(List<V> pageDatas) {
        this.mPageDatas = pageDatas;
    }
}
