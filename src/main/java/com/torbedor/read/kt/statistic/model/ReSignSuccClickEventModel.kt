/*
 * Defines the click event for the re-sign success popup, with all window fields set to
 * "resign_success".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 弹窗 签到 成功
 */
class ReSignSuccClickEventModel(contentStr:String) : EventModel() {
    /**
     * 弹窗名称
     */
    var window_name: String? = "resign_success"
    /**
     * 为当前弹窗指定的枚举值
     */
    var window_type: String? = "resign_success"
    /**
     * 为每一个弹窗指定唯一识别码
     */
    var window_config_id: String? = "resign_success"

    /**
     * 内容
     */
    var content : String ? = null

    /**
     * page_arrive_key is copied from the welfare page's shared value when the event is built, so
     * later changes to that value do not reach this event.
     */
    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "resign_success"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // The same contentStr fills three slots of ContentParam, with 0 in the second, and is
        // stored as a JSON string.
        content = ContentParam.toJsonStr(ContentParam (contentStr,0,contentStr,contentStr))

    }
    /**
     * Marks this as a popup window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
