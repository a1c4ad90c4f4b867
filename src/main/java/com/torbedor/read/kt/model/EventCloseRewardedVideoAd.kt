package com.torbedor.read.kt.model

/**
 * Carries one Boolean, mRewarded, set once through the constructor and read-only afterwards.
 */
class EventCloseRewardedVideoAd(val mRewarded: Boolean)
