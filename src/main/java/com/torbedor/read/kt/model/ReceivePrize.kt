/*
 * Holds one received prize: texts for the retain, countdown, recharge and arrival prompts, plus
 * the countdown value, arrival amount, times, status, and task, stage, activity and user ids.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * Kept from code shrinking, so its field names stay as declared.
 */
@Keep
data class ReceivePrize(
    val retainText: String,// 挽留提示文案
    val retainButtonText: String,// 挽留按钮文案
    val countDownButtonText: String,// 倒计时按钮文案
    val rechargeText: String,// 充钱按钮文案
    val personRechargeText: String,// 个人充钱按钮文案
    val countDownNum: Long,// 倒计时
    val prizeArrivalNum: Int,// 到账奖
    val prizeEndTime: String,// 过期时间
    val createTime: String,// 领取时间
    val prizeArrivalText: String,// 到账奖文案
    val prizeArrivalRedPacketText: String,// 到账奖红包文案
    /**
     * 领取状态
     */
    val prizeStatus: Int,
    val taskId: Int,
    val stage: Int,
    val activityId: Int,
    val userId: String,
    val userPrizeId: String,
    val prizeArrivalButtonText: String// 到账奖按钮文案
)
