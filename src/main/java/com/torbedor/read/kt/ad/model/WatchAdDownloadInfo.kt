/*
 * Pairs a DownloadInfo with a watchAd flag that, unlike the download details, can change after
 * construction.
 */
package com.torbedor.read.kt.ad.model

data class WatchAdDownloadInfo(val downloadInfo: DownloadInfo, var watchAd: Boolean)
