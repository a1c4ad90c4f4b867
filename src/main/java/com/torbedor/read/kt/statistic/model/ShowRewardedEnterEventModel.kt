/*
 * Builds the event for showing an activity entrance on the reader or book-detail page. The
 * caller's text and id are wrapped as "btn" content and serialized to JSON.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowRewardedEnterEventModel : EventModel {

    var block_id: String? = null
    var block_type: String? = null
    var content //内容
    : String? = null

    constructor(
        bookid: Int,
        contentStr: String,
        contentId: String,
        isBookDetailPage: Boolean
    ) : super() {
        eventName = "get_readpage_activity_entrance_content"
        page_type = "reading"
        page_key = bookid.toString()
        page_number = "1"
        block_id = "none"
        block_type = "none"
        block = "top"
        page = "阅读器"
        event_time = DateUtil.currentTime().toString()
        // The flag picks which page visit the event belongs to. The page and page_type fields
        // above stay reader values even when the flag is true.
        page_arrive_key = if (isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        val contentParam = ContentParam(contentStr, 0, contentId, "btn")
        content = ContentParam.toJsonStr(contentParam)
    }
}
