/*
 * Holds request-level ad settings; the two nullable fields default to 0 when omitted.
 */
package com.torbedor.read.kt.ad.model

data class AdRequestConfig(
    val refreshAdStrategyTime: Int,
    val hotStartOpenAdTimeOut: Int,
    val coldStartOpenAdTimeOut: Int,
    val hotStartShowAdTimeInterval: Int,
    val startShowBreakTime: Int? = 0,
    val appOpenDisplayTime: Int? = 0
)
