/*
 * Describes one recommended book with a numeric id and non-null cover URL and display name.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * Tells shrinkers such as R8 to keep this class and its member names.
 */
@Keep
data class RecommendItemV2(
    val book_id: Int,
    val pic_url: String,
    val display_book_name: String,
    val chapter_count: Int,
    val lang: Int,
    val book_type: Int
)
