/*
 * Describes the activity footer shown at a chapter's end in the reader. The chapter id becomes the
 * block id, and the page number replaces the default block number. The title and the possibly null
 * activity id become the content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowChapterEndActEvent(title: String, bookId: String, chapterId: String, pageNum: String, actId: String?) :
    EventModel() {
    var block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val block_id: String
    val block_type: String
    val content: String

    init {
        setEventName("get_read_page_footer_content")
        setPage("阅读器")
        setPage_type("reading")
        setPage_key(bookId)
        setPage_number("1")
        setBlock("none")
        block_id = chapterId
        block_type = "footer_ad"
        // This overrides the "1" default, which is why block_number is a var while the position
        // and window fields stay fixed at "none".
        block_number = pageNum
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        val contentParam = ContentParam(title, 0, actId, "cash_pull_new")
        content = ContentParam.toJsonStr(contentParam)
    }
}
