/*
 * Groups several comment items into one entry that reports the multi-comment code as its type.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemCommentList(

        val list: List<BookModelItemComment>

) : BookModelItemCommentBase() {

    override val type: Int get() = TYPE_COMMENT_ITEM_MUL

}
