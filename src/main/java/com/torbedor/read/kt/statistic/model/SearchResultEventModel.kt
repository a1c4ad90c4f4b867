package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * Builds the page-show event for the search results page, with its own shared arrive key and
 * fields for the search word and the result flag.
 */
class  SearchResultEventModel : EventModel() {
    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }
    init {
        setEventName("enter_search_result_page")
        setPage("search_result")
        setPage_type("search")
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
    }

    /**
     * Each call replaces the shared key with the current time in milliseconds and applies that key
     * to this event.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
    /**
     * These defaults are declared after init, so they are initialized after it. Callers assign
     * real values after construction.
     */
    var is_result:Boolean= false
    var search_word_type:String?="none"
    var search_word:String?="none"
}
