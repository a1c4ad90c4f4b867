/*
 * Builds the click_read_catalog event for choosing a chapter from the reader's catalog. Each
 * nullable argument goes through StringUtil.getNonNullStr with "none" before use. The book id
 * becomes page_key, and the chapter name and id go into content with type "none".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class ClickChapterItemEvent(bookId: String?, chapterName: String?, chapterId: String?) :
    EventModel() {
    val block_type: String = "none"
    /**
     * Unlike in ClickChapterEndActEvent, nothing in this class changes this default of "1".
     */
    var block_number: String = "1"
    val position_id: String = "none"
    val position_type: String = "none"
    val window_name: String = "none"
    val window_type: String = "none"
    val window_config_id: String = "none"
    val block_id: String
    val content: String

    init {
        eventName = "click_read_catalog"
        page = "阅读器"
        page_type = "reading"
        val book_id = StringUtil.getNonNullStr(bookId, "none")
        page_key = book_id
        page_number = "1"
        block = "catalog"
        block_id = "catalog"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                StringUtil.getNonNullStr(chapterName, "none"), 0,
                StringUtil.getNonNullStr(chapterId, "none"), "none"
            )
        )
    }
}
