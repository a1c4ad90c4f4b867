package com.torbedor.read.kt.model

/**
 * 任务完成后获得的奖励信息结果
 */
class TaskRewardResult(
    val taskId: String,
    val position: Int,
    val isAd: Boolean,
    val successful: Boolean
) {
}
