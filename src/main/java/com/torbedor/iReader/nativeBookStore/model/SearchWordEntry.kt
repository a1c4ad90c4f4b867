package com.torbedor.iReader.nativeBookStore.model

/**
 * 搜索词实体
 */
data class SearchWordEntry(
    val conf_id: Int,
    val create_time: String,
    val end_time: String,
    val id: Int,
    val is_publish: Int,
    val start_time: String,
    val style: Int,
    val url: String,
    val url_type: String,
    val word: String
)
