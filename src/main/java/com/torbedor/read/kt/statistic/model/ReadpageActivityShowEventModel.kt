/*
 * Builds the display event that matches ReadpageActivityClickEventModel, with the same block,
 * type, page key and content layout but a different event name.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ReadpageActivityShowEventModel(bookid: Int, id:Int, contentStr:String):EventModel() {
    var block_id: String?
    var block_type: String?
    var content:String?
    init {
        setEventName("get_readpage_activity_entrance_content")
        setPage_type("reading")
        setPage_key(bookid.toString())
        // The integer id is stored as text in block_id.
        block_id = id.toString()
        setBlock("top")
        block_type = "turntable"
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr, 0,"none", "button"
            )
        )
    }

    /**
     * Marks the event as a popup-window event, as the click counterpart does.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
