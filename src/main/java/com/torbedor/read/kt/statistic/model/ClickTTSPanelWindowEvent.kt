/*
 * Builds a click_window event for the TTS panel opened from the reader, with window fields fixed
 * to tts_panel and the reader's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickTTSPanelWindowEvent(contentStr: String,contentType:String,contentId:String) :EventModel() {

    var window_name = "tts_panel"
    val window_type = "tts_panel"
    val window_config_id = "tts_panel"
    var content:String? = ""
    init {
        setEventName("click_window")

        setPage("阅读器")
        setFrom_page_type("reading")
        setPage_type("popup_window")
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)

        // The number is always 0; the caller's id and type fill the other slots.
        content = ContentParam.toJsonStr(ContentParam(contentStr,0,contentId,contentType))

    }

    override fun isPopWindowEvent():Boolean{
        return true
    }
}
