/*
 * Builds the VIP page arrival record, filling the base fields in its initializer from the caller's
 * position and source page; arrival keys come from one timestamp shared through the companion.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterVipEventModel(positionInt: Int, fromPage: String = FROM_OTHER) : EventModel() {

    init {
        eventName = "enter_vip_page"
        page = "VIP"
        page_type = "vip"
        page_key = "none"
        // The position is kept as decimal text, so 3 is stored as "3".
        page_number = positionInt.toString()
        block = "none"
        from_page = fromPage
        event_time = DateUtil.now().toString()
        page_arrive_key = s_page_arrive_key
    }

    val block_id = "none"
    val block_type = "none"
    val block_number = "1"
    var fromPage: String = fromPage

    companion object {
        const val FROM_TAB = "tab"
        const val FROM_READING = "reading"
        const val FROM_BOOK_STORE = "freq"
        const val FROM_BOOK_SHELF = "bookshelf"
        const val FROM_MINE = "mine"

        /**
         * 其它来源，默认值
         */
        const val FROM_OTHER = "other"

        /**
         * Set once when the class loads; setPageArriveKey replaces it, and each VIP model built
         * later copies the new value.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }
}
