package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 奖励到账信息
 * @property prizeArrivalText 到账文案
 * @property prizeArrivalRedPacketText 红包文案
 * @property prizeArrivalButtonText 按钮文案
 * @property countDownNum 倒计时数
 */
@Keep
data class PrizeInfo(
    val prizeArrivalText: String,
    val prizeArrivalRedPacketText: String,
    val prizeArrivalButtonText: String,
    val countDownNum: Int
)
