/*
 * Builds the bookshelf edit page-show event. The block fields stay null until a caller sets them.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

//进入书架编辑 页面
class EnterBookshelfEditEventModel() : EventModel() {

    var block_id: String? = null
    var content: String? = null
    var block_type: String? = null

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        eventName = "enter_bookshelf_edit_page"
        page = "书架编辑"
        page_type = "bookshelf_edit"
        page_number ="1"
        from_page_type ="bookshelf_v2"
        event_time = DateUtil.now().toString()
        // The key is copied at construction. If the shelf event's setPageArriveKey never ran, it
        // holds that companion's initialisation time.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}
