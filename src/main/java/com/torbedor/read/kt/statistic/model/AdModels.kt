/*
 * Shared mappers that turn raw ad-type and placement strings into the block and position values
 * used by the ad event models. Each mapper returns "none" for any unrecognised input, including
 * null placements, so events never get a null in these fields.
 */
package com.torbedor.read.kt.statistic.model

/**
 * Gives the display block name for an ad type; for example "rewarded" maps to its Chinese label,
 * while "Rewarded" with a capital letter falls to "none".
 */
fun adTypeToBlock(adType: String): String {
    return when (adType) {
        "banner" -> "Banner"
        "mrec" -> "MRECs"
        "interstitial" -> "插页"
        "rewarded" -> "激励视频"
        "native_manual" -> "Native自定义"
        "app_open" -> "开屏"
        else -> "none"
    }
}

fun adTypeToBlockType(adType: String): String {
    return when (adType) {
        "banner" -> "Banner"
        "mrec" -> "MRECs"
        "interstitial" -> "Interstitials"
        "rewarded" -> "Rewarded"
        "native_manual" -> "Native(Manual)"
        "app_open" -> "AppOpen"
        else -> "none"
    }
}

/**
 * Known placements are passed through unchanged, so this only filters unknown or null values to
 * "none".
 */
fun placementToPosition(placement: String?): String {
    return when (placement) {
        "阅读器插页" -> "阅读器插页"
        "阅读器吸底" -> "阅读器吸底"
        "免广-插页兜底底部" -> "免广-插页兜底底部"
        "免广-底通右上角" -> "免广-底通右上角"
        "解锁章节激励视频" -> "解锁章节激励视频"
        "开屏" -> "开屏"
        "书架" -> "书架"
        else -> "none"
    }
}

fun placementToPositionId(placement: String?): String {
    return when (placement) {
        "阅读器插页" -> "read_interstitial"
        "阅读器吸底" -> "read_bottom"
        "免广-插页兜底底部" -> "read_interstitial_bottom"
        "免广-底通右上角" -> "read_bottom_top_right"
        "解锁章节激励视频" -> "unlock_rewarded"
        "开屏" -> "app_open"
        "书架" -> "bookshelf"
        else -> "none"
    }
}

/**
 * Position type currently repeats the position id, so "开屏" yields "app_open" for both fields.
 */
fun placementToPositionType(placement: String?): String {
    return placementToPositionId(placement)
}
