/*
 * Builds a popup_window event for the not_high_user_ball popup, using that one key as page key and
 * window name, type and config id, stamped with the time and welfare home arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class showNotHightUserBallEventModel : EventModel() {
    var content: String? = ""
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "not_high_user_ball"
        window_name = "not_high_user_ball"
        window_type = "not_high_user_ball"
        window_config_id = "not_high_user_ball"
        from_page_type = "welfare_v2"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
