/*
 * Builds the display event for the same reading-task retain popup, using the same fixed window and
 * page fields as the click event but with no content payload.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ReadTimeTaskRetainDialogShow(windowName: String, bookId: String, arrive_key: String):EventModel() {
    var window_name: String = ""
    val window_type = "reading_task_stay"
    val window_config_id = "reading_task_stay"

    init {
        setEventName("popup_window")
        setFrom_page_type("reading")
        // The book id as from-page key ties the popup to the book being read.
        setFrom_page_key(bookId)
        setPage_type("popup_window")
        setPage_key("reading_task_stay")
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(arrive_key)
        // This replaces the empty default that window_name was declared with.
        window_name=windowName
    }
}
