/*
 * Builds the click record for a content click on the history page, with the caller's text, id and
 * number (default 0) as JSON content, linked to EnterMyHistoryPage's current arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickMyyhistoryContent(clickContent: String, contentID: String, contentNumber: Int = 0) : EventModel() {

    var content: String=""

    init {
        setEventName("click_myhistory_content")
        setPage_type("my_history")
        setPage_number("1")
        setFrom_page_type("my_history")
        content =
            ContentParam.toJsonStr(
                ContentParam(clickContent,contentNumber,
                    contentID,
                    "button"
                )
            )
        // The event time is taken after the content is built, so it reflects the end of
        // construction.
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterMyHistoryPage.s_page_arrive_key)
    }
}
