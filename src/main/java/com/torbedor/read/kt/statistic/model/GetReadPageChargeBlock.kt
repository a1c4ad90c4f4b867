/*
 * Describes the analytics event for the reader's chapter-purchase block; construction sets its
 * fixed name, point id, block label and timestamp.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetReadPageChargeBlock(
    book_id: String,
    book_name: String,
    book_type: String,
    tg: String
) :
    BaseReadModels(book_id, book_name, book_type, tg) {


    var contents = ""


    init {
        eventName = "get_Readpage_Charge_Block"
        pointId = "645"
        block = "章节购买"
        event_time = DateUtil.now().toString()
        // Reads the reader visit key as it is when this object is built.
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }


}
