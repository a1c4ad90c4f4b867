/*
 * Book summary entry of type 1; authorName defaults to empty.
 */
package com.torbedor.read.kt.model

data class BookModelItemSummary(
    val bookName: String?,
    val authorName: String = "",
    val authorAvatar: String,
    val hotCount: String?,
    val desc: String,
    val chapterCount: Int,
    val isComplete: Boolean
) : IBookModelItem {

    /**
     * Not a constructor property, so equals, hashCode and copy ignore it.
     */
    var isExpandedDesc = false

    override val type: Int
        get() = 1
}
