/*
 * Carries one download's order id, starting chapter, file details and URL as read-only values.
 */
package com.torbedor.read.kt.ad.model

data class DownloadInfo(
    val orderId: String,
    val chapterBegin: Int,
    val Type: String,
    val FileId: String,
    val FileName: String,
    val FileSize: Int,
    val DownloadUrl: String,
    val FeeUnit: String
)
