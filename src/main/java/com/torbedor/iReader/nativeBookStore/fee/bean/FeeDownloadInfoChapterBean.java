/*
 * Pairs a chapter id with its URL, and is Serializable so it can travel inside DownloadBookBean.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FeeDownloadInfoChapterBean implements Serializable{
    public int id;
    public String url;
}
