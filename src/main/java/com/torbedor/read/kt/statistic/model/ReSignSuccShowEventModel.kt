/*
 * Defines the show event for the re-sign success popup. It mirrors the click model but uses the
 * popup_window event name and carries no content field.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 弹窗展示 签到 成功
 * event: popup_window
 */
class ReSignSuccShowEventModel : EventModel() {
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
     * Like the click model, it takes the welfare page's arrive key once, at construction.
     */
    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "resign_success"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

    }
    /**
     * Marks this as a popup window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
