/*
 * Immutable holder for a popup's nullable title, content, picture and button text.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityPopupBean(
    val buttonContent: String?,
    val content: String?,
    val pic: String?,
    val title: String?
)
