/*
 * Every field has a default, so UnlimitedAd() builds a complete instance; only firstGroupCount is
 * numeric.
 */
package com.torbedor.read.kt.model

data class UnlimitedAd(
    val firstGroupCount: Int = 6,
    val id: String = "",
    val order: String = "video_ad,insert_ad",
    val pollCount: String = "1",
    val pollInterval: String = "0"
)
