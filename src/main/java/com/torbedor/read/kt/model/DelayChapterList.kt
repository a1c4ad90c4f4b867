package com.torbedor.read.kt.model

/**
 * 章节延迟解锁入口设置
 */
data class DelayChapterList(
    var show_dot: Int = 0
)
