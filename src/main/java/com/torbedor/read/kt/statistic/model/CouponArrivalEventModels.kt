/*
 * Show event for the coupon arrival popup. It uses the same stay_window_activity_complete_task
 * window fields and EnterReadPage arrival key as the matching click event, and it reports itself
 * as a popup-window event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 优惠券赠送到账
 * 弹窗事件
 * */
class CouponArrivalEventModels(title:String, taskId: String?, actionId:String?):EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content:String? = null

    init {
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "stay_window_activity_complete_task"
        window_name = "stay_window_activity_complete_task"
        window_type = "stay_window_activity_complete_task"
        // A null actionId or taskId is reported as "none". title becomes the content text at
        // position 0, sent as "1".
        window_config_id = actionId ?: "none"
        event_time = DateUtil.now().toString()
        content = ContentParam.toJsonStr(ContentParam(title, 0, taskId ?: "none", "complete_task"))
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent() = true
}
