/*
 * One gift in an item's giftList; no field is nullable or has a default.
 */
package com.torbedor.read.kt.opt.activity.model

data class NewUserRechargeGift(
    val rewardValue: Int,
    val id: Int,
    val productId: String,
    val rewardType: Int,
)
