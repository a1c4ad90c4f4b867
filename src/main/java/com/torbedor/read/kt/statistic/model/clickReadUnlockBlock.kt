/*
 * Click event for the read-unlock block in the reader. It records the book, the chapter, and
 * whether an ad was ready at the moment of the click.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class clickReadUnlockBlock(
    bookId: String,
    chapterName: String,
    chapterId: String,
    isAdReady: Boolean
) : EventModel() {
    val block_id = "read_unlock"
    val block_type = "read_unlock"
    var content: String = "none"

    init {
        eventName = "click_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = DateUtil.now().toString()
        block = "read_unlock"
        // isAdReady is written into the content type slot as "y" or "n", for example "y" when an
        // ad was loaded.
        content =
            ContentParam.toJsonStr(
                ContentParam(
                    chapterName,
                    0,
                    chapterId,
                    if (isAdReady) "y" else "n"
                )
            )
    }
}
