package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * Builds the display event for the encourage stay popup, matching RewardedActionClickEventModel's
 * window fields. Null ids are turned into "none" so no field is left null.
 */
class RewardedActionEventModels( title:String, taskId:String?,actionId:String?):EventModel(){
    var window_type : String?
    var window_config_id : String?
    var window_name : String?
    var content : String?
    init {
        setEventName("popup_window")
        setPage("弹窗")
        setPage_type("popup_window")
        setPage_key("stay_window_activity_encourage")
        window_name = "stay_window_activity_encourage"
        window_type = "stay_window_activity_encourage"
        // A null actionId becomes "none".
        window_config_id = actionId ?: "none"
        setEvent_time(DateUtil.now().toString())
        content= ContentParam.toJsonStr(
            ContentParam(
                title,
                0,
                taskId ?: "none", "encourage"
            )
        )
        // The arrive key is set after content here, but it does not depend on content, so the
        // order has no effect.
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
