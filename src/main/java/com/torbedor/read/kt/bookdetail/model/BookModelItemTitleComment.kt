/*
 * Titled row with optional action text, reporting view type 8.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemTitleComment(
    val title: String,
    val actionText: String?
): IBookModelItem {
    /**
     * Starts at 0 and, being a body property, is left out of equals.
     */
    var newCommentPosition: Int = 0
    override val type: Int get() {
        return 8
    }
}
