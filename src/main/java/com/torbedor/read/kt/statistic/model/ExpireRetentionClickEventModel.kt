/*
 * Records a click on the stay popup, flagged as a popup event and tied to the reading page's
 * arrival key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ExpireRetentionClickEventModel(tag: Boolean, actionId: String, taskId: String) : EventModel() {
    var window_config_id: String?
    var window_type: String?
    var window_name: String?
    var content: String?

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay"
        window_config_id  = actionId //窗口配置ID
        window_type = "stay_window_activity_stay"
        window_name = "stay_window_activity_stay"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The boolean tag chooses the logged action: true becomes "sure" and false becomes
        // "close".
        content = ContentParam.toJsonStr(ContentParam(if (tag) "sure" else "close", 0, taskId, "stay"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
