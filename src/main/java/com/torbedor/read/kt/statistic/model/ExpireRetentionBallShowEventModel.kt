/*
 * Records the stay-ball popup being shown, reusing the reading page's arrival key and flagging
 * itself as a popup event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ExpireRetentionBallShowEventModel(tag: String, actionId: String, taskId: String) : EventModel() {
    var window_config_id: String?
    var window_type: String?
    var window_name: String?
    var content: String?

    init {
        // page is never set here, so it keeps the base default "none", unlike the click model for
        // the same ball.
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay_ball"
        window_config_id  = actionId //窗口配置ID
        window_type = "stay_window_activity_stay_ball"
        window_name = "stay_window_activity_stay_ball"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(tag, 0, taskId, "stay_ball"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
