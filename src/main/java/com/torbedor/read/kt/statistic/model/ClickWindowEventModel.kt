/*
 * Click event for a popup window; the caller fills the window fields and content after
 * construction.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickWindowEventModel:EventModel (){
    var window_name = ""
    var window_type = ""
    var window_config_id = ""
    var content = ""

    init {
        eventName = "click_window"
        page_type = "popup_window"
        event_time = DateUtil.now().toString()
        pointId = "969"
    }

    /**
     * Counts as a page-show event unless content holds a close action. For example, toJsonStr
     * output for content "close" contains "content":"close" and yields false.
     */
    override fun isPageShowEvent() = content.isBlank() || !content.contains("\"content\":\"close\"")
}
