/*
 * Wraps a nullable list of BookTag entries, kept from shrinking by @Keep.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class BookInfoTag(
    val bookInfo: List<BookTag>?
)
