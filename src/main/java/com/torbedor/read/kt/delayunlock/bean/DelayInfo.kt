/*
 * Delay-unlock state; count_down holds remaining time, and only status can change after
 * construction.
 */
package com.torbedor.read.kt.delayunlock.bean

import androidx.annotation.Keep

@Keep
data class DelayInfo(
    val count_down: Long = 0,// 剩余时间
    val last_chapter_limit: Int = 0,
    var status: Int,
    val wait_time: Int,
    val expire_time: Int,
    val book_locked: Boolean
)
