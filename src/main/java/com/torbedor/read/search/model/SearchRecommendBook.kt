/*
 * Identifies one recommended book by name, id and picture URL.
 */
package com.torbedor.read.search.model

data class SearchRecommendBook(
    val book_name: String,
    val book_id: String,
    val pic_url: String
)
