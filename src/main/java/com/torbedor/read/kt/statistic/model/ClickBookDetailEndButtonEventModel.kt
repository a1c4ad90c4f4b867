/*
 * Click on a bottom-block button of the book-detail page. button and the book fields read "none"
 * until the caller sets them, and the arrival key comes from EnterBookDetailEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickBookDetailEndButtonEventModel : EventModel() {
    var button: String = "none"
    var book_id: String = "none"
    var book_name: String = "none"
    init {
        eventName = "click_Bookdetail_End_Button"
        pointId = "641"
        page = "书籍详情页"
        block = "底部"
        page_type = "bookdetail"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookDetailEventModel.s_page_arrive_key
    }
}
