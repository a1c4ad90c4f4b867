/*
 * Builds the get_bookshelf_vip_content event for the VIP entry on the bookshelf page. Every block,
 * position and window field is a constant, with "none" where nothing applies. content is a JSON
 * ContentParam made only of placeholders. Only block varies, and it is taken from the shown text.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class GetBookShelfVipContent(showText: String?) : EventModel() {
    val block_id: String = "bookshelfEnterVip"
    val block_type: String = "bookshelfEnterVip"
    val block_number: String = "1"

    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String =
        ContentParam.toJsonStr(ContentParam("none", 0, "none", "none"))

    init {
        eventName = "get_bookshelf_vip_content"
        page = "书架"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        // getNonNullStr receives "none" as the fallback to use in place of showText.
        block = StringUtil.getNonNullStr(showText, "none")
        event_time = DateUtil.currentTime().toString()
        // The arrival key is read from EnterBookShelfEventModel at construction, linking this
        // event to that page visit.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}
