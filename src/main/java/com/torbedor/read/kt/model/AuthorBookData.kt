/*
 * Wraps a nullable list of RecommendItemV2 entries, kept from shrinking by @Keep.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class AuthorBookData(
    val recommend_books: List<RecommendItemV2>?
)
