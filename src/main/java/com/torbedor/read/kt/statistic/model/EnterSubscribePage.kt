/*
 * Describes the show event of the subscribe page; its init sets no event_time, and its arrival key
 * is set only by setPageArriveKey.
 */
package com.torbedor.read.kt.statistic.model

class EnterSubscribePage : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_subscribe_page"
        page = "subscribe"
        page_type = "subscribe"
        page_number = "1"
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
