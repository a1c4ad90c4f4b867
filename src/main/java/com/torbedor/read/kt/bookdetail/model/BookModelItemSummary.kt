/*
 * Holds a book's summary data as a list row that reports view type 1.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import com.torbedor.read.kt.model.Author

data class BookModelItemSummary(
    val bookName: String?,
    val authors: List<Author>?,
    val authorAvatar: String,
    val hotCount: String?,
    val desc: String,
    val chapterCount: Int,
    val score: Float,
    val isComplete: Boolean,
    val delayInfo: DelayInfo? = null
) : IBookModelItem {
    /**
     * Joins author names with the default comma separator; a null author list gives an empty
     * string.
     */
    val authorString: String
        get() = authors?.joinToString { it.name }.orEmpty()
    /**
     * It is declared in the body, so equals and copy leave it out.
     */
    var isExpandedDesc = false

    override val type: Int get() {
        return 1
    }
}
