/*
 * Immutable holder for a reward: integer id, type and double-gift fields, with nullable picture
 * and value strings.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityRewardBody(
    val hasDoubleGift: Int,
    val id: Int,
    val pic: String?,
    val rewardType: Int,
    val rewardValue: String?
)
