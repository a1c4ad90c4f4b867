/*
 * Describes the show event of a book's last page; its arrival key lives in a companion string
 * shared by every instance.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterOldBookLastPageEventModel : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_book_last_page"
        page_type = "book_last_page"
        // page_arrive_key is left unset here until setPageArriveKey runs.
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
