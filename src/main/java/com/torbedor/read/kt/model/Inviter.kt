/*
 * Describes one book offered for invitation, with its reward amount and eligibility flags.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class Inviter(
    val bookId: String,
    val picUrl: String, // 封面链接
    val linkUrl: String,// 跳转链接
    val bookName: String,// 书名
    val deepRead: Boolean,
    var prizeAmount: Int=0,
    val canInvite:Boolean
)
