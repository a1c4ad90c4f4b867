/*
 * Builds the click analytics record for the invite stay-ball popup: the init block sets the event
 * name, popup page type and a fixed page key, copies the activity id into window_config_id, and
 * stores a JSON content payload.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickInviteStayBallEvent(actId: String, contentStr: String) : EventModel() {
    var window_name = ""
    var window_type = ""
    var window_config_id = ""
    var content: String?


    override fun isPopWindowEvent(): Boolean =
    true


    init {
        this.setEventName("click_window")
        this.setPage_type("popup_window")
        this.setPage_key("invite_stay_ball")
        this.window_name = "invite_stay_ball"
        this.window_type = "invite_stay_ball"
        this.window_config_id = actId
        this.setEvent_time(DateUtil.timeOf(4).toString())
        // Content uses the caller's text with a zero number, id "none" and type "stay_ball".
        this.content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "none", "stay_ball"))
    }
}
