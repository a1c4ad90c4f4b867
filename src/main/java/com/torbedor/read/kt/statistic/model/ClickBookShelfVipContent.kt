/*
 * Builds the bookshelf VIP-entry click event from an optional display text. The text comes from
 * StringUtil.getNonNullStr with "none". It is used as block and as the first ContentParam
 * argument, so both always hold the same value.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class ClickBookShelfVipContent(showText: String?) : EventModel() {
    val block_id: String = "bookshelfEnterVip"
    val block_type: String = "bookshelfEnterVip"
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String


    init {
        eventName = "click_bookshelf_vip_content"
        page = "书架"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        val text = StringUtil.getNonNullStr(showText, "none")
        block = text
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        // Relies on block_id being declared above this init block, because property initializers
        // and init blocks run in source order.
        content = ContentParam.toJsonStr(ContentParam(text, 0, block_id, "button"))
    }
}
