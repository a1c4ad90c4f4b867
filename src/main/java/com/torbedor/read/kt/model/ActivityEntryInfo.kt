/*
 * Pairs the lucky draw and reward video activity entries, either of which may be null.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ActivityEntryInfo(
    // 抽奖活动
    val luck_draw_activity: luckDrawActivity?,
    // 激励视频
    val reward_video_activity: RewardVideoInfo?
)
