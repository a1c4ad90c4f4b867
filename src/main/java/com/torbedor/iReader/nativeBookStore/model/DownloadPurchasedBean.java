/*
 * Store item describing a purchased book's download data: chapter, count, asset info, URL, file
 * name and type.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

@Keep
public class DownloadPurchasedBean extends BaseStoreItemBean {
    public String max_chapter_id;
    public String download_count;
    public String asset_info;
    public String download_url;
    public String file_name;
    public String type;
}
