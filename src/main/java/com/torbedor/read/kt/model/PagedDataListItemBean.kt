/*
 * Pairs one page of items of type T with its PageInfoBean paging details.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

data class PagedDataListItemBean<T>(
    val data: List<T>,
    val page: PageInfoBean,
)
