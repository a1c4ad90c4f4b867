/*
 * Builds the bookshelf filter click event. filter_name fills the first and third ContentParam
 * arguments and contentType the fourth. page_type is bookshelf_filter and from_page_type is
 * bookshelf_v2.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickBookshelfFilterEventModel(filter_name: String, contentType: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null


    init {
        eventName = "click_bookshelf_filter_content"
        page = "书架"
        page_type = "bookshelf_filter"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        content = ContentParam.toJsonStr(ContentParam(filter_name, 0, filter_name, contentType))
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }

    /**
     * Returns true for every instance, the same as ClickBookshelfEventModel.
     */
    override fun isPageShowEvent(): Boolean {
        return true
    }
}
