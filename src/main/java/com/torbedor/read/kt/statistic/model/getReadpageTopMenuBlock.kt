/*
 * Builds the reading page's top-menu analytics event, filling inherited fields at construction
 * with the book name (or empty), book id, time and EnterReadPage's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

data class getReadpageTopMenuBlock(
    val bookName: String?,
    val bookId: String,
    val cid: String?
) : EventModel() {
    // 块 ID
    val block_id = "top_menu"

    // 块类型
    val block_type = "top_menu"

    init {
        eventName = "get_readpage_top_menu_block"
        block = "top"
        page = bookName?:""
        page_type = "reading"
        page_key = bookId
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
