/*
 * Describes the show event of the history page, which names itself as its own source page.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterMyHistoryPage : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_myhistory_page"
        event_time = DateUtil.currentTime().toString()
        page_type = "my_history"
        page_number = "1"
        from_page_type="my_history"
        // Building the event renews the shared key, so every instance starts a new arrival rather
        // than reusing an older key.
        setPageArriveKey()

    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
