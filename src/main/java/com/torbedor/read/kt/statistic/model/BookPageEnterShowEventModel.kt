/*
 * Show event for the book-store welfare entrance. Its fields match BookPageEnterClickEventModel
 * and only eventName differs, so a show and a click from one entrance share page_key, page,
 * content and arrival key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 【书库界面】 展示今日福利入口
 */
class BookPageEnterShowEventModel(key: String, contentStr: String, curPage: String?) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    override fun isPopWindowEvent() = false

    init {
        eventName = "get_freq_welfare_entrance_content"
        block_id = "top"
        block_type = "top"
        block = "top"
        page_type = "freq"
        page_key = key
        page = curPage ?: "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }
}
