/*
 * Builds the bookshelf page-show event with fixed page, type, key and page number.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

//进入书架 页面
class EnterBookShelfEventModel() : EventModel() {

    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * The refreshed companion key is what EnterBookshelfEditEventModel copies, which ties
     * edit-page events to the latest shelf arrival.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_bookshelf_v2_page"
        page = "书架"
        page_type = "bookshelf"
        page_key = "bookshelf"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        event_time = DateUtil.now().toString()
    }
}
