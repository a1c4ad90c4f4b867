/*
 * Builds the click event for a bookshelf bottom-banner item, with every block field fixed to the
 * bottom banner. content carries category_name, category_number and the id converted to text.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickBottomBannerEventModel(category_name: String, category_number: Int, id: Int) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_bookshelf_v2_bottom_banner_content"
        page = "书架"
        block = "bottom"
        block_id = "bookshelf_bottom_banner"
        block_type = "bookshelf_bottom_banner"
        page_type = "bookshelf"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        // The Int id is turned into a string, so 42 becomes "42"; category_number is passed on as
        // an Int.
        content = ContentParam.toJsonStr(ContentParam(category_name, category_number, id.toString(), "button"))
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
