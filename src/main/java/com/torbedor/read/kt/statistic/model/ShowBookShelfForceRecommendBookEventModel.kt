/*
 * Describes a bookshelf top-recommend event for one book. Init sets fixed page values and uses the
 * book id as the block id. It serializes the name and id into content, with zero as the number and
 * "book" as the type.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowBookShelfForceRecommendBookEventModel(bookId: String, bookName: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    companion object {

        /**
         * Read from the clock when the companion loads and used as every instance's arrive key; it
         * is a var, so other code can replace it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        setEventName("get_bookshelf_content")
        setPage_type("bookshelf")
        setPage("书架")
        setPage_number("1")
        setBlock("Top Recommend")
        block_id = bookId
        block_type = "recommend"
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(s_page_arrive_key)
        val contentParam = ContentParam(bookName, 0, bookId, "book")
        content = ContentParam.toJsonStr(contentParam)

    }

    /**
     * 判断是否是弹窗事件
     *
     * @return 是否是弹窗事件
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
