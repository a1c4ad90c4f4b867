/*
 * Click event for the coupon arrival popup. Init fills the fixed
 * stay_window_activity_complete_task window fields, takes the window config id from actionId and
 * the arrival key from EnterReadPage, and the class reports itself as a popup-window event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 优惠券赠送到账
 * 点击事件
 * */
class CouponArrivalClickEventModel(tag:Boolean, actionId:String, taskId:String):EventModel(){

    var window_config_id: String? = null
    var window_type: String? = null
    var window_name: String? = null
    var content:String? = null

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_complete_task"
        window_config_id = actionId
        window_type = "stay_window_activity_complete_task"
        window_name = "stay_window_activity_complete_task"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // tag true records a "sure" click and false records a "close" click; both use taskId as
        // content id and "complete_task" as type.
        content = ContentParam.toJsonStr(ContentParam(if (tag) ContentParam.CONTENT_SURE else ContentParam.CONTENT_CLOSE, 0, taskId, "complete_task"))
    }

    override fun isPopWindowEvent() = true

}
