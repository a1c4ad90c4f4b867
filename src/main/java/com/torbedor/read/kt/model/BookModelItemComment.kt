/*
 * Holds one comment as a list item that reports TYPE_COMMENT_ITEM, with defaults so a comment
 * still builds when optional fields are absent.
 */
package com.torbedor.read.kt.model


/**
 * reply_all is the only field here that can change after construction.
 */
data class BookModelItemComment constructor(
    val content: String,
    val create_time: String, // 评论时间
    val id: String, // 评论id
    val user: User?,
    val vote: Int,
    val agree: Int = 0,
    val parent_id: Int = 0,
    val replied_user: RepliedUser? = null,
    val reply: Int = 0,
    var reply_all: Int = 0,
    val reply_list: List<BookModelItemCommentReply>? = null,
    val status: String = ""
) : BookModelItemCommentBase() {

    /**
     * True only when status is exactly "delete", compared case-sensitively.
     */
    fun isDeleted(): Boolean {
        return "delete" == status
    }

    override val type: Int get() {
        return TYPE_COMMENT_ITEM
    }

}
