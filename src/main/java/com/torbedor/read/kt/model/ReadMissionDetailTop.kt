package com.torbedor.read.kt.model

// 任务状态
data class ReadMissionDetailTop(
    val close_time: String,
    val count_down: Int,
    val countdown_title: String,
    val finished_target: String,
    val process_title: String,
    val end_title: String
) : BaseReadMissionDetailItem(1)
