/*
 * Records a click on the stay-ball popup, keyed to the reading page's current arrival key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ExpireRetentionBallClickEventModel(tag: String, actionId: String, taskId: String) : EventModel() {
    var window_config_id: String?
    var window_type: String?
    var window_name: String?
    var content: String?

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay_ball"
        window_config_id  = actionId //窗口配置ID
        window_type = "stay_window_activity_stay_ball"
        window_name = "stay_window_activity_stay_ball"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        page = "stay_window_activity_stay_ball"
        // The caller's tag goes into content unchanged, alongside the task id and the "stay_ball"
        // label.
        content = ContentParam.toJsonStr(ContentParam(tag, 0, taskId, "stay_ball"))
    }

    /**
     * Reports itself as a page show event, while the other stay popup models here use
     * isPopWindowEvent instead.
     */
    override fun isPageShowEvent(): Boolean {
        return true
    }
}
