/*
 * Builds the bookshelf exposure event for a regular book. It uses EnterBookShelfEventModel's
 * arrive key. The content is a JSON string of bookName, the caller's position pos, bookId and type
 * "book".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowOpenBookEventModel(bookName: String, bookId: String, pos: Int) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_bookshelf_v2_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_book_block"
        block_type = "bookshelf_book_block"
        from_page_type = "bookshelf_v2"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
                ContentParam(
                        bookName,
                        pos, bookId, "book"
                )
        )
    }
}
