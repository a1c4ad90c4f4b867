/*
 * Holds an author id, a nullable BookModelItemComment list and page info; the mutable has_comment
 * defaults to true and may be null.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment

data class Comment(
    val author_id: String,
    val data: List<BookModelItemComment>?,
    val page: PageInfoBean,
    var has_comment: Boolean? = true
)
