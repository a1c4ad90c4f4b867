/*
 * Records a click inside the do_resign popup window; construction stamps the time, links the
 * welfare-home arrival key and packs the caller's text into a JSON content field.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class NotReSignClickEventModel(contentStr: String) : EventModel() {
    var window_name: String? = "do_resign"
    var window_type: String? = "do_resign"
    var window_config_id: String? = "do_resign"
    var content: String? = null

    override fun isPopWindowEvent(): Boolean =
        true

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "do_resign"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // The same contentStr fills three ContentParam slots, with the index slot set to 0, and
        // the result is stored as a JSON string.
        this.content = ContentParam.toJsonStr(
                ContentParam(
                        contentStr,
                        0,
                        contentStr,
                        contentStr
                )
        )
    }
}
