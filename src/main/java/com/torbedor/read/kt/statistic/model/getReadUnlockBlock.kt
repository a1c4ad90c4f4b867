/*
 * Show event for the read-unlock block in the reader. It records the book as page_key and the
 * chapter as content, with number 0 and type "none".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class getReadUnlockBlock(bookId: String, chapterName: String, chapterId: String) : EventModel() {
    val block_id = "read_unlock"
    val block_type = "read_unlock"
    var content: String = "none"

    init {
        eventName = "get_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = DateUtil.now().toString()
        block = "read_unlock"
        content =
            ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId, "none"))
    }
}
