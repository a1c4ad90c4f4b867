/*
 * Builds the click event for the encourage stay popup. The window config id is the caller's action
 * id, and the button choice goes into the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class RewardedActionClickEventModel( tag: Boolean,actionId:String, taskId:String):EventModel() {
    var window_type:String?
    var window_config_id:String?
    var window_name:String?
    var content:String?
    init {
        setEventName("click_window")
        setPage_type("popup_window")
        setPage_key("stay_window_activity_encourage")
        window_config_id = actionId
        window_type = "stay_window_activity_encourage"
        window_name = "stay_window_activity_encourage"
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        content = ContentParam.toJsonStr(
            ContentParam(
                if (tag) "sure" else "close", 0, taskId, "encourage"
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
