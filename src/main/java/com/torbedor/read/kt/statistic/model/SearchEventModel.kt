package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * Builds the page-show event for the search page. A class-wide arrive key is kept in the companion
 * object, and other events can read it.
 */
class  SearchEventModel : EventModel() {
    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }
    init {
        setEventName("enter_search_page")
        setPage("search")
        setPage_type("search")
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
    }

    /**
     * Each call makes a new timestamp key and stores it both in the shared companion field and on
     * this event. The init block sets no key.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
