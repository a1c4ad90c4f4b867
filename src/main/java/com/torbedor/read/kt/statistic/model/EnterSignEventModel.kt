/*
 * Describes the show event of the sign-in page; the companion string keeps one arrival key for all
 * instances, and only setPageArriveKey renews it.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterSignEventModel : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_sign_page"
        page = "签到页"
        page_type = "sign"
        page_key = "none"
        // page_arrive_key stays unset until setPageArriveKey runs.
        event_time = DateUtil.currentTime().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
