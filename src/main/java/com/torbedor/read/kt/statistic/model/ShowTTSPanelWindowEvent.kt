/*
 * Builds a popup_window event for opening the text-to-speech panel in the reader. It borrows
 * EnterReadPage's arrive key and records "reading" as the source page.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowTTSPanelWindowEvent : EventModel {
    /**
     * window_name is the only mutable window field, so callers may rename it after construction.
     */
    var window_name: String = "tts_panel"
    val window_type = "tts_panel"
    val window_config_id = "tts_panel"

    constructor() : super() {
        eventName = "popup_window"
        page = "阅读器"
        from_page_type = "reading"
        page_type = "popup_window"
        page_number = "1"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
