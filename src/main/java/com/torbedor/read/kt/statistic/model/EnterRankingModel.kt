package com.torbedor.read.kt.statistic.model

/**
 * Describes the show event of the ranking page, with block fields left empty for callers to fill.
 */
class EnterRankingModel : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var block_id = ""
    var block_type = ""

    /**
     * Holds the show flag as a string; the isPageShowEvent override returns true whatever this
     * holds.
     */
    var is_page_show_event = "1"

    init {
        eventName = "enter_ranking_page"
        page_type = "ranking"
        position = "none"
        is_page_show_event = "1"
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
