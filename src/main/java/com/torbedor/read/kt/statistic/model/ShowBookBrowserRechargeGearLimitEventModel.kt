/*
 * Describes a reading-page event for the gear block. Init fills fixed page and block values and
 * stamps the current time and the arrive key held by EnterReadPage. It packs the four constructor
 * arguments into the content string.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowBookBrowserRechargeGearLimitEventModel(name: String, content_number: Int, id: String, contentType: String) :
    EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    companion object {

        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        setEventName("get_readpage_content")
        setPage("阅读器")
        setBlock("gear")
        setPage_type("reading")
        setPage_number("1")
        setPage_key("none")
        block_id = "gear"
        block_type = "gear"
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        val cp = ContentParam(name, content_number, id, contentType)
        content = ContentParam.toJsonStr(cp)
    }

    /**
     * Answers true, so this event counts as a pop-window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
