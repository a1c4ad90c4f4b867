/*
 * Records a click inside the continue-reading popup, given the book's name and id and the kind of
 * click. The constructor sets fixed continue_read window and page identifiers and marks the source
 * page type as freq. It reuses the arrival key from WelfareHomeEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickContinueReadBarEventModel(book_name:String,book_id:String,click_type:String) : EventModel() {

     var window_name:String? = null
     var window_type:String? = null
     var window_config_id:String? = null
    var content: String = "none"
    var requirements_name: String = "#继续阅读#"

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "continue_read"
        window_name = "continue_read"
        window_type = "continue_read"
        window_config_id = "continue_read"
        from_page_type = "freq"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

        // Replaces the "none" default of content with a JSON payload built from the book name,
        // book id and click type.
        content = ContentParam.toJsonStr(ContentParam(book_name,0,book_id,click_type))
    }

    override fun isPopWindowEvent():Boolean{
        return true
    }
}
