/*
 * Groups several comments into one list item reported as TYPE_COMMENT_ITEM_MUL.
 */
package com.torbedor.read.kt.model

data class BookModelItemCommentList constructor(
    val list: List<BookModelItemComment>
) : BookModelItemCommentBase() {

    override val type: Int get() {
        return TYPE_COMMENT_ITEM_MUL
    }

}
