/*
 * Builds the click event for the turntable entrance at the top of the reading page. The book id
 * becomes the page key, and the content JSON holds the caller's text with a fixed id and type.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ReadpageActivityClickEventModel(blockId: Int, contentStr: String, bookID: Int):EventModel() {
    var block_id:String?
    var block_type:String?
    var content:String?
    init {
        setEventName("click_readpage_activity_entrance_content")
        setBlock("top")
        setPage_type("reading")
        setPage_key(bookID.toString())
        block_id= blockId.toString()
        block_type = "turntable"
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        // The content id is always "none" and the type "button", so only the text varies between
        // clicks.
        content= ContentParam.toJsonStr(
            ContentParam(
                contentStr, 0,"none", "button"
            )
        )
    }

    /**
     * Reports this event to EnterReadPage's handling as a popup-window event, even though the
     * event has no popup page type.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
