/*
 * Builds the analytics event for the VIP entry in the reader. The block, position, window and
 * content fields are fixed, and only the book id, shown text and visit key change per event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetReadingVipContent(bookId: String, showText: String?, arrive_key: String) : EventModel() {

    public val block_id: String = "readingEnterVip"
    public val block_type: String = "readingEnterVip"
    public val block_number: String = "1"

    public val position_id: String = "none"
    public val position_type: String = "none"
    public val window_name: String = "none"
    public val window_type: String = "none"
    public val window_config_id: String = "none"

    /**
     * Placeholder JSON in which every text field is "none" and the index is 0.
     */
    public val content =
        ContentParam.toJsonStr(ContentParam("none", 0, "none", "none"))

    init {
        eventName = "get_reading_vip_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"

        // A null shown text is recorded as "none".
        block = showText ?: "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = arrive_key
    }

}
