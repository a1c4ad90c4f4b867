/*
 * Describes the bookshelf bottom-banner event. It takes no arguments, so every instance carries
 * the same fixed values. The only exceptions are the event time and the arrive key, which is read
 * from EnterBookShelfEventModel at construction.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowBottomBannerEventModel : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        setEventName("get_bookshelf_v2_bottom_banner_block")
        setPage("书架")
        setBlock("bottom")
        block_id = "bookshelf_bottom_banner"
        block_type = "bookshelf_bottom_banner"
        setPage_type("bookshelf")
        setPage_number("1")

        setFrom_page_type("bookshelf_v2")

        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterBookShelfEventModel.s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
