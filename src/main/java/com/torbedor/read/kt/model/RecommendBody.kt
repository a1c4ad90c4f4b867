/*
 * Groups nullable recommendation and author-book lists with counts that default to zero.
 */
package com.torbedor.read.kt.model

data class RecommendBody(
    val data: List<RecommendItem>?,
    val author_book: List<AuthorBookItem>?,
    val comment_count: Int=0,
    val author_book_count: Int?=0
)
