/*
 * Describes the continue-reading pop-up, whose arrive key comes from EnterBookMallEventModel. All
 * three window fields are continue_read, and the book name and id become the content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowContinueReadBarEventModel(book_name: String, book_id: String) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    /**
     * Init always replaces the "none" default with the serialized book name and id.
     */
    var content: String = "none"

    var requirements_name: String = "#继续阅读#"

    init {
        setEventName("popup_window")
        setPage_type("popup_window")
        setPage_key("continue_read")
        window_name = "continue_read"
        window_type = "continue_read"
        window_config_id = "continue_read"
        setFrom_page_type("freq")
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterBookMallEventModel.s_page_arrive_key)
        val contentParam = ContentParam(book_name, 0, book_id, "continue_read")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
