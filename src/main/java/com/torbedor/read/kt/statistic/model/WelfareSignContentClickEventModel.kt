/*
 * Builds the analytics event for a click on the daily sign-in button of the welfare page. The
 * constructor sets the page and block fields, stamps the time, and copies the welfare visit key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class WelfareSignContentClickEventModel(state: Int, content_number: Int) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page_number = "1"
        page = "福利页"
        block_id = "daily_sign"
        block_type = "daily_sign"
        block = "daily_sign"
        event_time = DateUtil.now().toString()
        // This is read once at construction, so the event keeps whatever key WelfareHomeEventModel
        // holds at that moment.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // state is sent as text and content_number as the number, paired with a fixed sign/button
        // identity.
        val content1 = ContentParam(
            state.toString(),
            content_number,
            "sign",
            "button"
        )
        content = ContentParam.toJsonStr(content1)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
