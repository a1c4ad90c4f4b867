/*
 * Builds the book-end pop-window event for the given book. Its page_arrive_key is taken from
 * ShowRecommendBookEventModel's shared key, not from its own companion key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 进入书尾  强推书
 */
class EnterBookNewLastpageEventModel(bookId: String) : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "enter_book_last_page"
        page_type = "strongly_recommend_book_last_page"
        page = "书尾页"
        page_key = bookId
        event_time = DateUtil.now().toString()
        // The key is read once at construction, so later changes to that shared key do not affect
        // this event.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
    }


}
