/*
 * Describes the show event of the history notes page; init calls setPageArriveKey, so each new
 * instance stamps a fresh millisecond key into both itself and the shared companion field.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterMyHistoryNotePage : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_myhistory_note_page"
        page_type="my_history_note"
        page_number = "1"
        from_page_type = "my_history_note"
        event_time = DateUtil.currentTime().toString()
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
