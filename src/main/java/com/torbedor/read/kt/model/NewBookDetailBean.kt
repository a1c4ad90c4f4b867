/*
 * Bundles a book's detail with an optional list of book covers and optional paging info.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

data class NewBookDetailBean(
    val book_detail: BookDetail,
    val book_list: List<BookCover>?,
    val page: PageInfoBean?,
    var isLoadMore: Boolean = false
)
