/*
 * Welfare-entrance click on the bookshelf. Unlike the book-store variants it takes only the
 * content text: page_key is fixed to "none", page_number to "1", and page_arrive_key comes from
 * EnterBookShelfEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 点击书架界面今日福利入口
 */
class BookShelfEnterClickEventModel(contentStr: String) : EventModel() {
    override fun isPopWindowEvent() = false
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_bookshelf_content"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        block_id = "top"
        block_type = "top"
        block = "top"
        page = "书架"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        // Same ContentParam encoding as the book-store entrance, so the content field has one
        // format on both pages.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }
}
