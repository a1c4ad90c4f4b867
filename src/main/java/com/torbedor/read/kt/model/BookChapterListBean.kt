/*
 * Pairs one page of chapters with the paging info that came with it.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

data class BookChapterListBean constructor(
    val data: List<ChapterBean>, val page: PageInfoBean
)
