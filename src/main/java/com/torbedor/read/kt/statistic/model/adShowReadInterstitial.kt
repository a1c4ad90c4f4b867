/*
 * Show event for a reader interstitial. It records the book as page_key, and the chapter name and
 * id as JSON content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class adShowReadInterstitial(
    bookId: String,
    chapterName: String,
    chapterId: String
) : EventModel() {

    val block_id = "Interstitials"
    val block_type = "Interstitials"
    var content: String = "none"

    init {
        eventName = "ad_show_read_Interstitials"
        page_type = "read"
        page_key = bookId
        event_time = DateUtil.now().toString()
        block = "Interstitials"
        // The content has number 0 and type "none", the same shape as the interstitial click
        // event.
        content =
            ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId, "none"))
    }

}
