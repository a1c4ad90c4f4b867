package com.torbedor.read.kt.ad.model

/**
 * getNextAdType skips entries whose adSwitch is false and orders the rest by ascending priority.
 */
data class SupportAd(
    val adType: String,
    val priority: Int,
    val adSwitch: Boolean
)
