/*
 * Describes the show event of the book suggestion page; its arrival key sits in a companion string
 * shared by all instances.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterSuggestBookPageEventModel : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_suggestbook_Page"
        page = "推书页"
        page_type = "suggest_book"
        event_time = DateUtil.currentTime().toString()
    }

    /**
     * Stamps the current millisecond time into both the shared key and the instance key.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

}
