/*
 * Builds the event for one book item shown inside the sign-success suggestion popup. The caller's
 * title, position and id are serialized as "book" content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowSignSuggestBookItemEventModel : EventModel {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = ""

    /**
     * content_number is passed straight into ContentParam as the item's number, unlike the fixed 0
     * used by the banner events.
     */
    constructor(contentStr: String,content_number: Int,contentId: String) : super() {
        eventName = "get_suggest_book_window_block"

        block = "book"
        block_id = "book"
        block_type = "book"
        page_type = "sign_success_suggest_book"
        page_key = "sign_success_suggest_book"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key


        val contentParam =
            ContentParam(contentStr, content_number, contentId, "book")
        content = ContentParam.toJsonStr(contentParam)
    }

    /**
     * This item event also reports itself as a popup event, matching the window it sits in.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
