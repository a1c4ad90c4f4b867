/*
 * Holds one recommended book's data; is_draw is the only mutable constructor property and defaults
 * to false, and book_type feeds isEbk3Book.
 */
package com.torbedor.read.kt.model

data class RecommendItem(
    val book_id: String,
    val book_name: String,
    val book_full_name: String,
    val book_type: Int,
    val chapter_count: Int,
    val complete_state: String,
    val coupon_day: Int,
    val coupon_discount: Int,
    val coupon_key: String?,
    val has_coupon: Int,
    var is_draw: Boolean = false,
    val pic_url: String?,
    val score: Float,
    val popular_count: String?,
    val desc: String?,
    val author: String?
) {

    /**
     * Because it is declared in the body, copy, equals, hashCode and toString ignore it.
     */
    var index = 0

    /**
     * 是否为ebk3书
     */
    fun isEbk3Book() = (book_type == 0)
}
