/*
 * Builds the analytics event for a click on the reader's text-to-speech block. The init block
 * fills the EventModel fields at construction, and the remaining fields are fixed tracking
 * defaults.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

@StatisticBaseModelSql
class ClickReadTTSEvent : EventModel(
) {
    var block_number: String = "1"

    val position_id: String = "none"

    val position_type: String = "none"


    val window_name: String = "none"

    val window_type: String = "none"

    val window_config_id: String = "none"


    val block_id: String = "tts"
    val block_type = "tts"


    init {
        eventName = "click_read_tts_content"
        page = "阅读器"
        page_type = "reading"
        page_number = "1"
        block = "tts";
        // The time and the read-page arrive key are both captured when the object is created.
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

}
