/*
 * Builds the click event for the reading-task retain popup. The init block fills fixed popup
 * fields, links the event back to the reading page by book id, and encodes the chosen button in
 * the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ReadTimeTaskRetainDialogClick(isClose:Boolean, windowName: String, bookId: String, arrive_key: String):EventModel(){
    var window_name: String
    val window_type = "reading_task_stay"
    val window_config_id = "reading_task_stay"
    var content:String? = ""
    init {
        setEventName("click_window")
        setFrom_page_type("reading")
        setFrom_page_key(bookId)
        setPage_type("popup_window")
        setPage_key("reading_task_stay")
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(arrive_key)
        window_name=windowName
        var name = windowName
        var id = bookId
        // On close, the name, id and type in the content all become "close", while window_name
        // keeps windowName. For example, isClose=false with "A" and "12" gives ContentParam("A",
        // 0, "12", "sure").
        if(isClose) name = "close"
        if(isClose) id = "close"
        content = ContentParam.toJsonStr(
            ContentParam(
                name, 0, id,
                if(!isClose) "sure" else "close"
            )
        )
    }
}
