/*
 * Holds one book entry in a rank list; only bookName can be reassigned.
 */
package com.torbedor.read.kt.rank.model

data class BookItemInRankList(
        val bookId: String,
        var bookName: String,
        val popularCount: String?,//热门度
        val authorName: String,
        val picUrl: String,
        val tag: String?
)
