package com.torbedor.read.kt.ad.model

/**
 * getNextAdType skips entries whose adSwitch is false and orders the rest by ascending adSort.
 */
data class SupportAd(
    val adChargeType: String,
    val adSort: Int,
    val adSwitch: Boolean
)
