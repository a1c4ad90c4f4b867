/*
 * Builds the event for a click on one book inside the suggested-book popup, fixing block fields to
 * book and page fields to that popup's name.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickSignSuggestBookItemEventModel(contentStr:String,content_number:Int,contentId:String) :EventModel() {
    var content:String? = ""
    var block_id:String? = null
    var block_type:String? = null

    init {

        setEventName("click_suggest_book_window_content")

        setBlock("book")
        block_type = "book"
        block_id = "book"

        setPage_type("sign_success_suggest_book")
        setPage_key("sign_success_suggest_book")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key)

        // The type is fixed as switch; the caller supplies the name, number and id.
        content = ContentParam.toJsonStr(ContentParam(contentStr,content_number,contentId,"switch"))

    }

    override fun isPopWindowEvent():Boolean{
        return true
    }
}
