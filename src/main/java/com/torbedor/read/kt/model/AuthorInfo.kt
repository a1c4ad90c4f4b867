/*
 * Carries an author's ids, name, audit status and user string, all non-null.
 */
package com.torbedor.read.kt.model

data class AuthorInfo(
    val auditStatus: Int,
    val authorId: Int,
    val author_name: String,
    val circleId: String,
    val usr: String
)
