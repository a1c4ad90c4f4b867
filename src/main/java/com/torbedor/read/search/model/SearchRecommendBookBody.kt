/*
 * Wraps the mutable list of recommended books in a response body.
 */
package com.torbedor.read.search.model

data class SearchRecommendBookBody(
    val book_list: MutableList<SearchRecommendBook>
)
