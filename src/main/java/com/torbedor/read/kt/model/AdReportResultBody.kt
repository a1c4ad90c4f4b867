package com.torbedor.read.kt.model

/**
 * Pairs a remaining count with an ad type that defaults to "video_ad" when no argument is passed.
 */
data class AdReportResultBody(
    val remain_count: Int,
    val ad_type: String? = "video_ad"
)
