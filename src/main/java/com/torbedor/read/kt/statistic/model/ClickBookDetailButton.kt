/*
 * Book-detail button click event. init fixes the event name, page, page_type and book_type and
 * stamps event_time. getClickBookDetailButton then copies in page_key, book_name, button and
 * arrival key and turns null arguments into empty strings.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * click_bookdetail_button
 */
class ClickBookDetailButton : EventModel() {
    var book_id = ""
    var book_type = ""
    var book_name = ""
    var button = ""
    companion object {
        /**
         * init has already run when the object is created here, so these assignments are applied
         * after the fixed values.
         */
        fun getClickBookDetailButton(page_key:String?,bookName: String?, button: String?,s_page_arrive_key: String?) :ClickBookDetailButton {
            val clickBookDetailButton = ClickBookDetailButton()
            clickBookDetailButton.page_key = page_key ?: ""
            clickBookDetailButton.book_name = bookName ?: ""
            clickBookDetailButton.button = button ?: ""
            clickBookDetailButton.page_arrive_key = s_page_arrive_key ?: ""
            return clickBookDetailButton
        }
    }

    init {
        eventName = "click_bookdetail_button"
        page_type = "newbookdetail"
        page = "newbookdetail"
        book_type = "书城书"
        event_time = DateUtil.now().toString()
    }
}
