/*
 * Builds the click record for entering a book from the history-note page, linking it to that
 * page's visit through EnterMyHistoryNotePage's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickMyHistoryNoteContent(bookid: String?, contentNumer: Int = 0 ) : EventModel() {

    var content: String=""

    init {
        setEventName("click_myhistory_note_content")
        setPage_type("my_history_note")
        // A null book id becomes "none" for the page key but "" for the content id, so the two
        // fields differ on null.
        setPage_key(bookid ?: "none")
        setPage_number("1")
        setFrom_page_type("my_history_note")
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterMyHistoryNotePage.s_page_arrive_key)

        // contentNumer defaults to 0 when the caller leaves it out.
        content =
            ContentParam.toJsonStr(
                ContentParam("enter",
                    contentNumer,
                    bookid ?: "",
                    "button"
                )
            )
    }
}
