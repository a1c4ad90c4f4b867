/*
 * Builds the event for one book item on the suggest-book page. It borrows that page's arrive key
 * and serializes the book as "book" content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowSuggestBookItemEventModel : EventModel {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = ""

    /**
     * page_key is never assigned here, so it keeps whatever value EventModel gives it.
     */
    constructor(contentStr: String,content_number: Int,contentId: String) : super() {
        eventName = "get_suggestbook_content"

        block = "book"
        block_id = "book"
        block_type = "book"
        page = "推书页"
        page_type = "suggest_book"
        page_number = "1"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterSuggestBookPageEventModel.s_page_arrive_key

        val contentParam = ContentParam(contentStr, content_number, contentId, "book")
        content = ContentParam.toJsonStr(contentParam)
    }
}
