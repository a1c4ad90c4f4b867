/*
 * Gson model that pairs book details (book_info) with download details (download_info).
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;

public class DeepLinkTrialBean {

    @SerializedName("book_info")
    public BookDetailBean mBookInfo;

    @SerializedName("download_info")
    public DownloadBookBean mDownLoadInfo;
}
