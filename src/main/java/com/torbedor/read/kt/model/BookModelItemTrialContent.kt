/*
 * Trial content item extending BookModelItemCommentBase, overriding type to 14; content may be
 * null.
 */
package com.torbedor.read.kt.model

data class BookModelItemTrialContent(
    val content: String?
) : BookModelItemCommentBase() {

    override val type: Int
        get() = 14
}
