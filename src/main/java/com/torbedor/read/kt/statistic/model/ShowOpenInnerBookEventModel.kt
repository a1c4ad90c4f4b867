/*
 * Builds the bookshelf exposure event for a built-in book. It mirrors ShowOpenBookEventModel but
 * uses its own event name, the "bookshelf_inner_book_block" block and content type "inner_book".
 * The arrive key is shared with EnterBookShelfEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 书架 内置书节点曝光埋点
 */
class ShowOpenInnerBookEventModel(bookName: String, bookId: String, pos: Int) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_bookshelf_v2_inner_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_inner_book_block"
        block_type = "bookshelf_inner_book_block"
        from_page_type = "bookshelf_v2"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        // The position and id pass straight through. For example, pos 2 and bookId "b7" are
        // serialized with bookName and "inner_book".
        content = ContentParam.toJsonStr(
                ContentParam(
                        bookName,
                        pos, bookId, "inner_book"
                )
        )
    }
}
