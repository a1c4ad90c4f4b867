/*
 * Pairs one page of chapters with the paging information that comes with it.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean

data class BookChapterListBean(val data: List<ChapterBean>, val page: PageInfoBean)
