/*
 * Deprecated button item with a label, a comments flag that defaults to false and a comment
 * position, typed with the all-comments button code.
 */
package com.torbedor.read.kt.bookdetail.model

@Deprecated("not useful from now on")
class BookModelItemCommentBtnAll(
        val text: String,
        val hasComments: Boolean = false,
        val firstCommentPosition: Int
) : IBookModelItem {
    override val type: Int get() = TYPE_ALL_COMMENT_BTN
}
