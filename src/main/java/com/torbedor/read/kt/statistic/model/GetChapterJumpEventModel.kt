/*
 * Records a jump between chapters in the reader as get_chapter_jump, keyed by book id. The source
 * and target chapter ids go into the ContentParam JSON as labelled strings.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetChapterJumpEventModel(
    val book_id: Int = 0,
    fromCId: Int,
    toCId: Int
) : EventModel() {
    val block_id = "jump"
    var content: String = "none"

    init {
        eventName = "get_chapter_jump"
        page = "阅读器"
        // page_key is the id as text, so 42 gives "42" and the default id gives "0".
        page_key = "${book_id ?: "none"}"
        page_type = "reading"
        block = "jump"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // For example, fromCId 3 and toCId 7 give "from_chapter_id:3" and "to_chapter_id:7".
        content = ContentParam.toJsonStr(ContentParam(
            "from_chapter_id:${fromCId}", 0,
            "to_chapter_id:${toCId}", "none"
        ))
    }
}
