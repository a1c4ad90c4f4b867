/*
 * Builds the event for clicking a book on the suggested-book page, fixing block fields to book and
 * page fields to suggest_book with the matching arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickSuggestBookItemEventModel(contentStr:String,content_number:Int,contentId:String, content_type:String) :EventModel() {
    var content:String? = ""
    var block_id:String? = null
    var block_type:String? = null
    init {

        setEventName("click_suggestbook_content")
        setBlock("book")
        block_id = "book"
        block_type = "book"

        setPage("推书页")
        setPage_type("suggest_book")
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterSuggestBookPageEventModel.s_page_arrive_key)

        // All four content values come straight from the caller.
        content = ContentParam.toJsonStr(ContentParam(contentStr,content_number,contentId,content_type))

    }

}
