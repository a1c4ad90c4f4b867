/*
 * Records a click on the bookstore footer cash promotion. The block, position and window fields
 * are fixed read-only values. The constructor falls back to "none" for a missing text or activity
 * id through StringUtil.orDefault. It uses that text as both the block name and the content label.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class ClickFreqFooterContentEvent(contentStr:String?,actId:String?) : EventModel() {
    val block_id: String = "none"
    val block_type: String = "bottom"
    val block_number: String = "bottom"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val content: String

    init {
        eventName = "click_freq_footer_content"
        page ="书城"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        // Computed once, so block and the content label always carry the same text after the
        // fallback is applied.
        val showTextNonNull = StringUtil.orDefault(contentStr, "none")
        block = showTextNonNull
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(showTextNonNull,0,StringUtil.orDefault(actId, "none"),"cash_pull_new"))
    }
}
