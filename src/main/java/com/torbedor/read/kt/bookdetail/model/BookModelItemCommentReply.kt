/*
 * Immutable record of one reply to a comment, with type code 10; counters default to zero and the
 * replied-to user may be null.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.RepliedUser
import com.torbedor.read.kt.model.User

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
        val status: String = ""):BookModelItemCommentBase(){

     override val type: Int get() = 10

     /**
      * True only on an exact, case-sensitive match with "delete".
      */
     val isDeleted: Boolean
          get() = "delete" == status
}
