/*
 * Pairs the optional pop-up groups with the recommended launch book list in one object.
 */
package com.torbedor.read.kt.floatviewandbanner.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

data class FloatViewAndBannerDataV2(
    val popList: List<FloatViewAndBannerLocalData>?,
    val launch_book_list: RecommendBook,
)
