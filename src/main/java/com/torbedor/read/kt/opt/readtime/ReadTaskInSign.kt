package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

/**
 * Description: 定义连续签到的每一天的任务的实体类
 */
@Keep
data class ReadTaskInSign(
    val step: Int,//第几天
    var readTimeConfig: Int,//每天累计需要达到多长的阅读时长（以分钟为单位）
    val amount: Int,//奖励的数量
    var receiveStatus: Boolean,//奖励是否已领取
    val awardKey: Any,
)
