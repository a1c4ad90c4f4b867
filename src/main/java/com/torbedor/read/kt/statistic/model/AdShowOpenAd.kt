/*
 * Event model for an open-screen ad display, fixing every block field to "open_ad" with the
 * current time.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 开屏广告展示
 */
class AdShowOpenAd : EventModel() {

    val block_id = "open_ad"
    val block_type = "open_ad"

    init {
        eventName = "ad_show_open_ad"

        page_type = "open"
        event_time = DateUtil.now().toString()

        block = "open_ad"
    }
}
