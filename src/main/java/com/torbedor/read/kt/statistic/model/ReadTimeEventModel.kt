/*
 * Builds a reading-time event for a book that subclasses can extend, because the class is open.
 * The book id doubles as the page key. The time fields and the error field start as "none".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

open class ReadTimeEventModel(book_id:String? = "none",book_name:String? ="none"):EventModel() {
    var book_id: String?
    var book_name:String?
    var cid:String?
    var stay_time:String?
    var begin_time:String?
    var error_msg:String?
    init {
        setEventName("read_Time")
        setPointId("774")
        // A null book_id stays null in the field. The page key falls back to "none" instead.
        var page_key=book_id
        this.book_id = page_key
        setPage("阅读器")
        setPage_type("reading")
        setPage_key(page_key?:"none")
        this.book_name=book_name
        // These placeholders stay "none" unless a caller or subclass assigns real values after
        // construction.
        cid="none"
        stay_time="none"
        begin_time="none"
        error_msg="none"
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
