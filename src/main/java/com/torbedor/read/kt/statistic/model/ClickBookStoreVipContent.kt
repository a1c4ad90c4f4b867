/*
 * Builds the book-mall VIP-entry click event, with the same structure as the bookshelf variant.
 * Only the event name, page, page_type, block ids and the arrive-key source differ. The resolved
 * text feeds both block and content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class ClickBookStoreVipContent(showText: String?) : EventModel() {

    val block_id: String = "freqEnterVip"
    val block_type: String = "freqEnterVip"
    val block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String

    init {
        eventName = "click_bookstore_vip_content"
        page = "书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        val text = StringUtil.getNonNullStr(showText, "none")
        block = text
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // Like the bookshelf variant, this reads block_id, which the declarations above have
        // already set to "freqEnterVip".
        content = ContentParam.toJsonStr(ContentParam(text, 0, block_id, "button"))
    }
}
