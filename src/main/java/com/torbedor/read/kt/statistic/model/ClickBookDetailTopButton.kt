/*
 * Builds the analytics event for tapping the book-detail top button. The companion factory
 * constructs it, so init fills the fixed fields first; the factory then sets page_key, book_id and
 * book_name, turning each null argument into "".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 点击书籍详情页顶部按钮（批量充值）
 */

class ClickBookDetailTopButton : EventModel() {

    var book_id: String = ""
    var book_name: String = ""
    var button: String = ""

    init {
        eventName = "click_bookdetail_top_button"
        button = "bulkCharge"
        page_type = "bookdetail"
        // The timestamp is fixed when the object is constructed.
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookDetailEventModel.s_page_arrive_key

    }

    companion object {
        fun getClickBookDetailTopButton(page_key: String?, bookId: String?, bookName: String?): ClickBookDetailTopButton {
            val event = ClickBookDetailTopButton()
            event.page_key = page_key?:""
            event.book_id = bookId?:""
            event.book_name = bookName?:""
            return event
        }
    }
}
