/*
 * Holds the download details for a paid book as public fields. It is Serializable so the whole
 * object can be passed on, and getInvalidField lets callers check for missing required fields
 * before they use it.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DownloadBookBean implements Serializable {
    public boolean is_chapter_divided;
    public boolean is_need_drm;
    public int drm_version;
    public int canDownload;
    public int file_size;
    public int start_chapter_id;
    public int end_chapter_id;
    public String batch_url;
    public String url;
    public List<FeeDownloadInfoChapterBean> chapters;

    /**
     * 检查下载信息中的无效字段
     * <p>
     * 返回包含所有无效字段名称的列表。当前只校验 url：
     * url 为空时认为无效，并将字段名 "url" 添加到结果列表中。
     *
     * @return 无效字段名称列表 不能为null，可能为空列表
     */
    public List<String> getInvalidField() {
        List<String> result = new ArrayList<>();
        // TextUtils.isEmpty treats both null and a zero-length string as empty.
        if (TextUtils.isEmpty(url)) {
            result.add("url");
        }
        return result;
    }
}
