/*
 * Builds the popup click record for a book's last page, keyed by book id and holding the pressed
 * button's label.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickNewBookLatpageEventModel(bookId: String,btn:String) : EventModel() {
    var button: String? = null



    init {
        setEventName("click_book_last_page")
        setPage_type("strongly_recommend_book_last_page")
        setPage("书尾页")
        setPage_key(bookId)
        button = btn
        setEvent_time(DateUtil.currentTime().toString())
        // The arrive key comes from ShowRecommendBookEventModel, not from this class's own
        // companion key.
        setPage_arrive_key(ShowRecommendBookEventModel.s_page_arrive_key)
    }


    override fun isPopWindowEvent(): Boolean =
    true



    companion object {
        /**
         * Set once, when the class is first loaded, to the current millisecond clock as text; this
         * class never reassigns it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()

    }
}
