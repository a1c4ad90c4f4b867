/*
 * Builds the popup-window event for the invite stay ball. The caller's actId becomes
 * window_config_id. The content is a JSON string of contentStr at position 0 with type
 * "stay_ball". Unlike the gear stay-ball model, no page_arrive_key is assigned here.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowInviteStayBallEvent(actId: String, contentStr: String) : EventModel() {
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""
    var content: String? = null

    init {
        this.eventName = "popup_window"
        this.page_type = "popup_window"
        this.page_key = "invite_stay_ball"
        window_name = "invite_stay_ball"
        window_type = "invite_stay_ball"
        window_config_id = actId
        // Uses currentTimeOf(4) rather than currentTime(), as the invite success window does.
        event_time = DateUtil.currentTimeOf(4).toString()
        content = ContentParam.toJsonStr(
                ContentParam(
                        contentStr,
                        0, "none", "stay_ball"
                )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
