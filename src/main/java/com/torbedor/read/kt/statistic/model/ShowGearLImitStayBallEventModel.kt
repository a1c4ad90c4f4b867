/*
 * Builds the popup-window analytics event for the gear time-limit stay ball, filling inherited
 * EventModel fields in init with fixed keys and the current time. The content field holds a
 * ContentParam serialized to a JSON string from contextText, position 0 and type "stay_ball".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowGearLImitStayBallEventModel(actId: String, contextText: String) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    init {
        eventName = "popup_window"
        window_name = "gear_time_limit_stay_ball"
        window_type = "gear_time_limit_stay_ball"
        window_config_id = "none"
        page_type = "popup_window"
        page_key = "gear_time_limit_stay_ball"
        event_time = DateUtil.currentTime().toString()
        // Reads the companion value, so every instance made before it is reassigned carries the
        // same arrive key.
        page_arrive_key = s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                contextText,
                0, "none", "stay_ball"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        /**
         * Set to the current millisecond timestamp when the companion is initialized. Callers can
         * reassign it because it is a var.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
