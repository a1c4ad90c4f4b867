/*
 * Click event for the free rewarded ad in the reader's bottom block. It takes no arguments, so
 * only event_time varies.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class adClickFreeRewardedAdReadBottom() : EventModel() {
    val block_id = "read_bottom"
    val block_type = "read_bottom"

    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"//页面类型
        event_time = DateUtil.now().toString()
        block = "read_bottom"
    }

}
