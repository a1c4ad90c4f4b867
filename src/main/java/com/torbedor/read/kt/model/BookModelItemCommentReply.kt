/*
 * Deprecated reply to a comment that reports TYPE_COMMENT_REPLY_ITEM. It has the same fields as
 * BookModelItemComment, but no nested replies and an immutable reply_all.
 */
package com.torbedor.read.kt.model


@Deprecated(message = "not useful from now on")
data class BookModelItemCommentReply constructor(
    val content: String,
    val create_time: String,
    val id: String,
    val user: User?,
    val vote: Int = 0,
    val agree: Int = 0,
    val parent_id: Int = 0,
    val replied_user: RepliedUser? = null,
    val reply: Int = 0,
    val reply_all: Int = 0,
    val status: String = ""
) : BookModelItemCommentBase() {

    /**
     * True only when status is exactly "delete".
     */
    fun isDeleted(): Boolean {
        return "delete" == status
    }

    override val type: Int get() {
        return TYPE_COMMENT_REPLY_ITEM
    }

}
