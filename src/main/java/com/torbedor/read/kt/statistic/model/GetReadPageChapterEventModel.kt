/*
 * Records a chapter page shown in the reader as get_readpage_chapter_page, with point id 967 and
 * the book id as the page key. cid and first_pay_cid default to "none" until set.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetReadPageChapterEventModel(
    val book_id: String? = "none",
    val book_name: String? = "none"
) : EventModel() {

    var cid: String? = "none"
    var first_pay_cid: String? = "none"
    init {
        this.eventName = "get_readpage_chapter_page"
        this.pointId = "967"
        this.page = "阅读器"
        // A null book_id passed in explicitly becomes "none" in page_key, matching the default.
        this.page_key = book_id ?: "none"
        this.page_type = "reading"
        this.event_time = DateUtil.currentTime().toString()
        this.page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
