package com.torbedor.read.kt.model

// 任务进度：一档奖励；status 0/1 未达成，2 可领取，3 已领取
data class ReadMissionDetailProcessInfo(
    val process_id: Int,
    val pic_url: String?,
    val content: String?,
    var status: Int
) : BaseReadMissionDetailItem(3)
