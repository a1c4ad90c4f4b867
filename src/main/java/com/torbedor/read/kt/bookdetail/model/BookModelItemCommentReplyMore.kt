/*
 * Pairs a comment with a count of further replies, and reports the fixed type code 11.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.iReader.nativeBookStore.model.CommentBean

@Deprecated(message = "not useful from now on")
data class BookModelItemCommentReplyMore constructor(
        val moreCount: Int,
        val commentBean: CommentBean
):IBookModelItem{
    override val type: Int
        get() = 11

}
