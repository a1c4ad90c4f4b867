/*
 * Builds the click record for a content click on the notebook page, keyed by book id and linked to
 * EnterMyNoteBookPage's current arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickMyNoteBookContent(clickContent: String, bookid: String?, contentNumer: Int ) : EventModel() {

    var content: String=""

    init {
        setEventName("click_mynotebook_content")
        // A null book id becomes "none" here but "" in the content id below.
        setPage_key(bookid ?: "none")
        setPage_type("my_notebook")
        setPage_number("1")
        setFrom_page_type("my_notebook")
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterMyNoteBookPage.s_page_arrive_key)

        content =
            ContentParam.toJsonStr(
                ContentParam(clickContent,contentNumer,
                    bookid ?: "",
                    "button"
                )
            )
    }
}
