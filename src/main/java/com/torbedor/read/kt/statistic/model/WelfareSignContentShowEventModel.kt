/*
 * Builds the analytics event sent when the daily sign-in status is shown on the welfare page. It
 * is filled in the same way as the click event, plus a fixed black_number.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class WelfareSignContentShowEventModel(state: Int, number: Int) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    var black_number: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page_number = "1"
        page = "福利页"
        block_id = "daily_sign"
        block_type = "daily_sign"
        block = "daily_sign"
        // black_number is always "1" for this event.
        black_number = "1"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // state becomes text, number is passed unchanged, and a fixed sign_status id and type
        // follow. toJsonStr then turns the record into the content string.
        val content1 = ContentParam(
            state.toString(),
            number,
            "sign_status",
            "sign_status"
        )
        content = ContentParam.toJsonStr(content1)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
