/*
 * Pairs an author's name with a nullable list of RecommendItemV2 entries, as a LoadMoreBean
 * subtype.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

data class RecommendItemOnAuthorBook(
    val data: List<RecommendItemV2>?,
    val author_name: String
) : LoadMoreBean()
