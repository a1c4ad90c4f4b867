package com.torbedor.read.kt.model

/**
 * Carries a Boolean flag plus two Int values, leftTime and totalTime, all read-only.
 */
class EventDoneRewardedVideoAd(val isExitReader: Boolean, val leftTime: Int, val totalTime: Int)
