/*
 * Immutable category record; only big_pic_url and name have defaults, both an empty string.
 */
package com.torbedor.read.kt.model

data class CategoryItemBean(
    val big_pic_url: String? = "",
    val category_ids: String?,
    val filter_status: List<FilterStatu>?,
    val filter_tags: String?,
    val id: Int,
    val name: String? = "",
    val order_id: Int,
    val pic_url: String,
)
