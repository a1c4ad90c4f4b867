/*
 * Describes the reader-leave analytics event with a fixed name and point id.
 */
package com.torbedor.read.kt.statistic.model

class  LeaveReadPage(book_id: String, book_name: String, book_type: String, tg: String) :
    BaseReadModels(book_id, book_name, book_type, tg) {

    /**
     * A settable field that starts empty.
     */
    var progress = ""

    init {
        eventName = "leave_Read_Page"
        pointId = "643"
        // Uses the visit key from EnterReadPage as it is at construction.
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
