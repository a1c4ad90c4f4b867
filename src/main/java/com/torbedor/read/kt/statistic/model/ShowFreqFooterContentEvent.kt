/*
 * Describes the footer content event on the freq page. The optional show text and activity id both
 * default to "none" before use, so the content is always built from non-null values.
 */
package com.torbedor.read.kt.statistic.model

import pm.StringUtil
import pm.DateUtil

class ShowFreqFooterContentEvent(showText: String?, actId: String?) : EventModel() {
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
        setEventName("get_freq_footer_content")
        setPage("书城")
        setPage_type("freq")
        setPage_key("none")
        setPage_number("1")
        // falls back to "none" when no text is given
        val showTxt: String = StringUtil.orDefault(showText, "none")
        // The same text is both the block name and the content name, so a missing text gives block
        // "none".
        setBlock(showTxt)
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterBookMallEventModel.s_page_arrive_key)
        // For example, (null, null) yields content name "none", id "none" and type cash_pull_new.
        val cp = ContentParam(showTxt, 0, StringUtil.orDefault(actId, "none"), "cash_pull_new")
        content = ContentParam.toJsonStr(cp)
    }
}
