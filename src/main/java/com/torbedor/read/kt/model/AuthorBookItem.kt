/*
 * Describes one book by an author as a LoadMoreBean list entry; the text fields default to empty
 * strings and book_id defaults to zero.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

data class AuthorBookItem(
    val author_name: String? = "",
    val book_id: Int = 0,
    val book_name: String? = "",
    val desc: String? = "",
    val pic_url: String? = "",
    val read_uv: String? = "",
    val categorys: String? = ""
) : LoadMoreBean()
