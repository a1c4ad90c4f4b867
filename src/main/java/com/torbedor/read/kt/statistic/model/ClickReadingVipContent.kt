/*
 * Builds the reader's enter-VIP click event. The caller supplies the arrive key instead of it
 * being read from EnterReadPage, and the shown text becomes both the block and the first content
 * value.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

@StatisticBaseModelSql
class ClickReadingVipContent : EventModel {

    val block_id: String = "readingEnterVip"
    val block_type: String = "readingEnterVip"

    val block_number: String = "1"


    val position_id: String = "none"

    val position_type: String = "none"


    val window_name: String = "none"

    val window_type: String = "none"

    val window_config_id: String = "none"


    val content: String


    constructor(bookId: String, showText: String?, arrive_key: String) {
        eventName = "click_reading_vip_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"

        // Only block gets the "none" fallback; ContentParam below receives showText as passed,
        // including null.
        block = showText ?: "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = arrive_key
        content = ContentParam.toJsonStr(ContentParam(
                showText,
                0,
                "readingEnterVip",
                "button"
        ))

    }

}
