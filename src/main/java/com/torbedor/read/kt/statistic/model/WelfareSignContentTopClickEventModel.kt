/*
 * Builds a click event for the welfare sign-in block in which the caller supplies both the content
 * text and its id. The page and block fields match the other sign events.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class WelfareSignContentTopClickEventModel(contentStr: String, content_id: String) :
    EventModel() {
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
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // The number slot is fixed at 0 and the type is fixed as "button", so only contentStr and
        // content_id vary between calls.
        val content1 = ContentParam(
            contentStr,
            0,
            content_id,
            "button"
        )
        content = ContentParam.toJsonStr(content1)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
