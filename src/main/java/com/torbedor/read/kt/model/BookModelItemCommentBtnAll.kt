/*
 * Deprecated item for a button to all comments, holding its label and first comment position.
 */
package com.torbedor.read.kt.model

@Deprecated(message = "not useful from now on")
class BookModelItemCommentBtnAll constructor(
    val text: String, val hasComments: Boolean = false, val firstCommentPosition: Int
) : IBookModelItem {
    override val type: Int get() {
        return TYPE_ALL_COMMENT_BTN
    }

}
