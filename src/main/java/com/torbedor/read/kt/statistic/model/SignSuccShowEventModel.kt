/*
 * Records the sign_success popup appearing as a popup_window event, flagged through
 * isPopWindowEvent and carrying the same welfare arrive key as the matching click event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 连续签到弹出埋点
 */

class SignSuccShowEventModel : EventModel() {
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    var window_name: String? = "sign_success"
    var window_type: String? = "sign_success"
    var window_config_id: String? = "sign_success"

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "sign_success"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
