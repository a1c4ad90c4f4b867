/*
 * Describes the show event of the notebook page and names that page as its own source.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterMyNoteBookPage : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_mynotebook_page"
        page_type="my_notebook"
        page_number = "1"
        from_page_type = "my_notebook"
        event_time = DateUtil.currentTime().toString()
        // Each new instance renews the companion key with the current millisecond time and copies
        // it into page_arrive_key.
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
