/*
 * Builds the bookshelf v2 click event from a single string. That string fills both the first and
 * third ContentParam arguments in content. block_id and block_type stay null.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickBookshelfEventModel(contentStr: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_bookshelf_v2_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }

    /**
     * Overrides the base flag to return true for every instance.
     */
    override fun isPageShowEvent(): Boolean {
        return true
    }
}
