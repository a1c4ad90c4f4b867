/*
 * Event model for a rewarded-ad display that unlocks a chapter in the reader. It is keyed by book
 * id, uses fixed "read_unlock_rewarded_ad" block values and stamps the current time.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 解锁章节 激励视频广告展示
 */
class AdShowReadUnlockRewardedAd(bookId: String) : EventModel() {

    val block_id = "read_unlock_rewarded_ad"
    val block_type = "read_unlock_rewarded_ad"

    init {
        eventName = "ad_show_read_unlock_rewarded_ad"

        page_type = "read"
        page_key = bookId
        event_time = DateUtil.now().toString()

        block = "read_unlock_rewarded_ad"
    }
}
