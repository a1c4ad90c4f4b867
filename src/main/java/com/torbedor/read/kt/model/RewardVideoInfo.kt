/*
 * Immutable record of ad watch counts, limit flags, reward settings and a URL for reward videos.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * Keep asks code shrinkers to retain this class and its member names.
 */
@Keep
data class RewardVideoInfo(
    val adCountHour: Int,
    val adCountDay: Int,
    val rewardType: Int,
    val rewardCount: Int,
    val adId: Int,
    val rewardTotalCountDisplay: Int,
    val url: String,
    val adAuthority: Boolean,
    val adCountLimitToday: Boolean,
    val leftAdWatchCountDay: Int
)
