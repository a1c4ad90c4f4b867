/*
 * Models the enter_Welfare_Page event, a page-show event whose arrive key lives in its own
 * companion variable shared by all instances.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 福利页展示事件
 */
class WelfareHomeEventModel : EventModel() {

    init {
        eventName = "enter_Welfare_Page"
        setPage_type("welfare_v2")
        setPage_key("welfare_v2")
        setPage_number("1")
        setPage("福利页")
        setPage_key("none")
        event_time = DateUtil.now().toString()
        // Construction reuses the current shared key; only setPageArriveKey issues a new one.
        page_arrive_key = s_page_arrive_key
    }

    /**
     * Refreshes the shared key to the current millis and stamps it on this event, so welfare
     * events constructed afterwards reuse that key.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean  = true

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }
}
