/*
 * Records the reading page's bulk-charge popup for a book, passing the book fields to
 * BaseReadModels and tying the event to the read-page arrival key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class PopUpReadPageBulkChargeWindow(
    book_id: String,
    book_name: String,
    book_type: String,
    tg: String,
) : BaseReadModels(book_id, book_name, book_type, tg) {

    init {
        eventName = "popup_Readpage_BulkCharge_Window"
        pointId = "644"
        block = "none"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
