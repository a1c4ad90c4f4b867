/*
 * Builds the bookshelf Top Recommend click event. bookId becomes block_id, and contextText fills
 * both the first and third ContentParam arguments inside content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 书架强推：用户点击书架Top Recommend
 */
class ClickBookShelfForceRecommendEventModel(bookId: String, contextText: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_bookshelf_content"
        page_type = "bookshelf"
        page_number = "1"
        page = "书架"
        block = "Top Recommend"
        block_id = bookId
        block_type = "recommend"
        event_time = DateUtil.now().toString()
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contextText, 0, contextText, "button"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        /**
         * Set once, when the companion is first loaded, to the current epoch milliseconds as a
         * string. Because it is a var, other code can replace it later.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
