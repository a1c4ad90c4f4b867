/*
 * Deprecated row holding a non-null recommendation list, reported as view type 5.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.RecommendItem

@Deprecated("")
data class BookModelItemThree(
    val list: List<RecommendItem>
): IBookModelItem {
    override val type: Int get() {
        return 5
    }
}
