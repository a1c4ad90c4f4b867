/*
 * Records the stay popup being shown, with the caller's title, task id and window config id in the
 * popup fields.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ExpireRetentionEventModels(title: String, taskId : String?, actionId:String?) : EventModel() {
    var window_name: String?
    var window_type: String?
    var window_config_id : String?
    var content  : String?

    init {
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "stay_window_activity_stay"
        window_name = "stay_window_activity_stay"
        window_type = "stay_window_activity_stay"
        // A null actionId is logged as "none" instead of null.
        window_config_id  = actionId ?: "none"//窗口配置ID
        event_time = DateUtil.now().toString()
        // A null taskId likewise becomes "none" inside the content JSON.
        content = ContentParam.toJsonStr(ContentParam(title, 0, taskId ?: "none", "stay"))
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
