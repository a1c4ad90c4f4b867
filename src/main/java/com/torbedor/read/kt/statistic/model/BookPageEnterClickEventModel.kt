/*
 * Click event for the welfare entrance on the book-store page. The init block fixes the event name
 * and the top block fields, stamps event_time, and takes page_arrive_key from
 * EnterBookMallEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 点击【书库界面】今日福利入口
 */
class BookPageEnterClickEventModel(key: String, contentStr: String, pageCur: String?) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    override fun isPopWindowEvent() = false

    init {
        eventName = "click_freq_welfare_entrance_content"
        block_id = "top"
        block_type = "top"
        block = "top"
        page_type = "freq"
        page_key = key
        // A null current page is reported as "none" rather than left empty.
        page = pageCur ?: "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // content is the JSON form of a ContentParam with index 0 and the fixed
        // "enter_welfare"/"button" values.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }
}
