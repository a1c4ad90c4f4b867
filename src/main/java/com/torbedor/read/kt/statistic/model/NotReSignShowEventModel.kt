/*
 * Records that the do_resign popup window was shown, using the same window identifiers as the
 * click event and the welfare-home arrival key, timed at construction.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class NotReSignShowEventModel : EventModel() {
    var window_name: String? = "do_resign"
    var window_type: String? = "do_resign"
    var window_config_id: String? = "do_resign"

    override fun isPopWindowEvent(): Boolean =
        true

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "do_resign"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
