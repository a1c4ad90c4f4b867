/*
 * Holds the reply to a paid download request: the download URL, whether DRM is needed and which
 * version, the start and end chapter ids, and the chapter list.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 付费下载返回的参数
 *
 */
@Keep
public class FeeDownloadInfoBean {

    // 当前书所需要的DRM版本
    public int drm_version;
    public String url; //下载地址
    // 是否需要DRM
    public boolean is_need_drm;
    public int start_chapter_id;
    public int end_chapter_id;
    // 目录
    public List<FeeDownloadInfoChapterBean> chapters;

}
