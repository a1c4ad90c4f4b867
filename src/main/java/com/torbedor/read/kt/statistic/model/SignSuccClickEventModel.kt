/*
 * Records a tap on the sign_success popup as a click_window event; isPopWindowEvent returning true
 * marks it as a popup event for EventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 连续签到埋点（签到页）点击
 */
class SignSuccClickEventModel(contentStr: String) : EventModel() {
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    var window_name: String? = "sign_success"
    var window_type: String? = "sign_success"
    var window_config_id: String? = "sign_success"
    /**
     * The one contentStr fills the text, id and type of the content JSON, with number 0.
     */
    var content: String? = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentStr))

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "sign_success"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
