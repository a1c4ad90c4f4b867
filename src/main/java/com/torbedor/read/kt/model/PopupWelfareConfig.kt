/*
 * Holds nullable popup texts, a required popId and an optional popType.
 */
package com.torbedor.read.kt.model

data class PopupWelfareConfig(
    val title: String?,
    val desc: String?,
    val tips: String?,
    val popId: Int,
    val popType: Int?
)
