/*
 * Builds the reader-page banner exposure event. The book id becomes page_key. The content is a
 * JSON string of url, position 0, bannid_id and type "banner". It uses EnterReadPage's arrive key
 * and reports itself as a popup-window event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowOrderBannerEventModel(bookid: Int, url: String, bannid_id: String) :
        EventModel(null) {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_readpage_banner_content"
        page_type = "reading"
        // Example: bookid 1024 gives page_key "1024".
        page_key = bookid.toString()
        block_id = "orderplungin"
        block_type = "orderplungin"
        page_number = "1"
        block = "Top Banner"
        page = "阅读器"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
                ContentParam(
                        url,
                        0, bannid_id, "banner"
                )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
