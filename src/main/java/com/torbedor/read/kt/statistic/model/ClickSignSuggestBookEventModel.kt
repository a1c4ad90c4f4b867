/*
 * Builds a click_window event for the suggested-book popup, setting the page key and all three
 * window fields to the same fixed name.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickSignSuggestBookEventModel(contentStr:String,content_number:Int,contentId:String) :EventModel() {
    var content:String? = ""
    var window_name:String? = null
    var window_type:String? = null
    var window_config_id:String? = null
    init {

        setEventName("click_window")
        setPage_type("popup_window")
        setPage_key("sign_success_suggest_book")
        window_name = "sign_success_suggest_book"
        window_type = "sign_success_suggest_book"
        window_config_id = "sign_success_suggest_book"
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key)

        // contentStr is passed twice, as both the first and last ContentParam values.
        content = ContentParam.toJsonStr(ContentParam(contentStr,content_number,contentId,contentStr))

    }

    /**
     * Always true, which marks this as a popup window event.
     */
    override fun isPopWindowEvent():Boolean{
        return true
    }
}
