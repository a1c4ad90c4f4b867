/*
 * A single comment item that reports the comment code as its type and carries its replies and a
 * status string marking deletion.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.RepliedUser
import com.torbedor.read.kt.model.User

data class BookModelItemComment(
        
        val content: String,
        val create_time: String,
        val id: String,
        val user: User?,
        val vote: Int,
        val agree: Int = 0,
        val parent_id: Int = 0,
        val replied_user: RepliedUser? = null,

        //回复数量
        val reply: Int = 0,

        var reply_all: Int = 0,
        val reply_list: List<BookModelItemCommentReply>? = null,

        val status: String = "",


) : BookModelItemCommentBase(){
    override val type: Int get() = TYPE_COMMENT_ITEM

    /**
     * Only the exact status "delete" counts, so the default empty status means not deleted.
     */
    fun isDeleted(): Boolean = "delete" == status
}
