/*
 * Builds the click record for opening a book from the bookshelf grid, with the name, position and
 * id as JSON content, linked to EnterBookShelfEventModel's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * bookName defaults to "none", but required parameters follow it, so callers must name them to use
 * that default; an explicit null is still accepted.
 */
class ClickOpenBookEventModel(bookName:String? = "none",bookId:String,pos:Int) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        setEventName("click_bookshelf_v2_book_content")
        setPage("书架")
        setPage_type("bookshelf")
        setPage_number("1")
        this.block_id = "bookshelf_book_block"
        this.block_type = "bookshelf_book_block"
        setFrom_page_type("bookshelf_v2")
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterBookShelfEventModel.s_page_arrive_key)
        // The shelf position goes into the content number slot, and the type is "book".
        content = ContentParam.toJsonStr(ContentParam(bookName, pos, bookId, "book"))
    }

}
