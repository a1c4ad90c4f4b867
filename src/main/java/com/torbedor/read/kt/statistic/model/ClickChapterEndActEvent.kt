/*
 * Builds the reader footer click event for a chapter-end activity. bookId becomes page_key,
 * chapterId becomes block_id and pageNum becomes block_number. content wraps the title and the
 * nullable actId under type cash_pull_new.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickChapterEndActEvent(title: String, bookId: String, chapterId: String, pageNum: String, actId: String?) :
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
        eventName = "click_read_page_footer_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = "none"
        block_id = chapterId
        block_type = "footer_ad"
        // Replaces the "1" default from the declaration, because init runs after the field
        // initializers above it.
        block_number = pageNum
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(title, 0, actId, "cash_pull_new"))

    }


}
