/*
 * Builds the book mall page-show event with page_type "freq", and refreshes a shared companion
 * arrival key whenever setPageArriveKey runs.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

//进入书城页
class EnterBookMallEventModel() : EventModel() {

    override fun isPageShowEvent(): Boolean {
        return true
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_Bookmall_Page"
        pointId = "635"
        page_type = "freq"
        // The event time is captured once, when the object is constructed.
        event_time = DateUtil.now().toString()
    }
}
