/*
 * Records a tap on a bookshelf edit-mode control. The given text is both the label and the
 * identifier in the button payload, and the event is tied to the bookshelf arrival key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickEditEventModel(contentStr:String) : EventModel() {
    var block_id: String? =null
    var block_type: String? = null
    var content: String? = null
    init {

        eventName = "click_bookshelf_edit_content"
        page = "书架编辑"
        page_type = "bookshelf_edit"
        page_number = "1"
        content = ContentParam.toJsonStr(ContentParam(contentStr,0,contentStr,"button"))
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        from_page_type = "bookshelf_v2"
    }
    /**
     * Overrides the base check so that this click is reported as a page-show event.
     */
    override fun isPageShowEvent():Boolean {
        return true
    }
}
