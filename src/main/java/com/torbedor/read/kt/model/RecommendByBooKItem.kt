/*
 * Describes one book recommendation; language, chapter count and tag may be null.
 */
package com.torbedor.read.kt.model

data class RecommendByBooKItem(
    val display_book_name: String,
    val book_type: Int,
    val lang: Int?,
    val chapter_count: Int?,
    val pic_url: String,
    val book_id: Int,
    val tag: String?
){
    /**
     * Returns a new item built from the same seven field values.
     */
    fun copy(): RecommendByBooKItem {
        return RecommendByBooKItem(display_book_name,book_type,lang,chapter_count,pic_url,book_id,tag)
    }
}
