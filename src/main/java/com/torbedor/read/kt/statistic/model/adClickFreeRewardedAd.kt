/*
 * Click event for the free rewarded ad in the reader's read-unlock block. Only event_time varies
 * between instances.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class adClickFreeRewardedAd : EventModel() {
    val block_id = "read_unlock"
    val block_type = "read_unlock"

    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"//页面类型
        event_time = DateUtil.now().toString()
        block = "read_unlock"
    }
}
