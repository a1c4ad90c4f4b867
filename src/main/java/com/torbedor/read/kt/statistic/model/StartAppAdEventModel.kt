/*
 * Records arrival at the start screen as a page show event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * Use:启动开屏埋点
 */
class StartAppAdEventModel : EventModel() {

    /**
     * Shared by all instances; it starts as the class load time and changes on each
     * setPageArriveKey call.
     */
    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_start_screen_page"
        page = "Start Screen"
        page_type = "startscreen"
        page_key = "startscreen"
        block = "none"
        event_time = DateUtil.now().toString()
    }

    /**
     * Stores a new timestamp in the shared key and copies it to this event.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

}
