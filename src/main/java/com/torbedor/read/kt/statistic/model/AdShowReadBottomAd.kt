/*
 * Event model for a reader bottom ad display, keyed by book id, with fixed block values and
 * position fields derived from the ad type.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 阅读器 吸底广告 展示
 */
class AdShowReadBottomAd(bookId: String, adType: String = "none") : EventModel() {

    val block_id = "read_bottom_ad"
    val block_type = "read_bottom_ad"
    var position_type = "none"

    init {
        eventName = "ad_show_read_bottom_ad"

        page_type = "read"
        page_key = bookId
        event_time = DateUtil.now().toString()

        block = "read_bottom_ad"

        // Both values come from the ad-type mappers, so the default adType "none" gives "none" for
        // each.
        position = adTypeToBlock(adType)
        position_type = adTypeToBlockType(adType)
    }
}
