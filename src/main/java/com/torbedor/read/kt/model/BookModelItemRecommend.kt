/*
 * Value-equal recommended-book entry; author, description, cover and hot count may be null; type
 * 16.
 */
package com.torbedor.read.kt.model

data class BookModelItemRecommend(
    val bookId: String,
    val bookName: String,
    val author: String?,
    val desc: String?,
    val score: Float,
    val coverUrl: String?,
    val hotCount: String?
) : IBookModelItem {

    override val type: Int
        get() = 16
}
