/*
 * Wraps an optional Page so it can be passed as Serializable.
 */
package com.torbedor.read.kt.read.detail.model

import com.torbedor.read.kt.model.Page
import java.io.Serializable

data class CommentData(
    val page: Page?
) : Serializable
