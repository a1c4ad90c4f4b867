/*
 * Builds the get_bookstore_vip_content event for the VIP entry on the bookstore (freq) page. It
 * mirrors the bookshelf variant, with freq block ids and the arrival key from
 * EnterBookMallEventModel. Every field except block is fixed, and content holds only placeholders.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class GetBookStoreVipContent(showText: String?) : EventModel() {
    //埋点日志
    val block_id: String = "freqEnterVip"
    val block_type: String = "freqEnterVip"
    val block_number: String = "1"

    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String =
        ContentParam.toJsonStr(ContentParam("none", 0, "none", "none"))

    init {
        eventName = "get_bookstore_vip_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        // getNonNullStr receives "none" as the fallback to use in place of showText.
        block = StringUtil.getNonNullStr(showText, "none")
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
    }
}
