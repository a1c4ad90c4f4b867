/*
 * Builds the analytics event for a tap on a book inside the bookshelf's inner book block. Every
 * page and block field is filled in init, so the object is ready to report once it is constructed.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class ClickOpenInnerBookEventModel (bookName : String?, bookId : String?, pos : Int) : EventModel() {

    var block_id:String?=null
    var content:String?=null
    var block_type:String?=null
    init {
         setEventName("click_bookshelf_v2_inner_book_content")
         setPage("书架")
         setPage_type("bookshelf")
         setPage_number("1")
         block_id = "bookshelf_inner_book_block"
         block_type = "bookshelf_inner_book_block"
         setFrom_page_type("bookshelf_v2")
         setEvent_time(DateUtil.now().toString())
         setPage_arrive_key(EnterBookShelfEventModel.s_page_arrive_key)
         // StringUtil.orDefault supplies "none" as the fallback for a missing book name or id, and
         // pos is passed through unchanged.
         val param = ContentParam(StringUtil.orDefault(bookName, "none"),pos,StringUtil.orDefault(bookId, "none"),"inner_book")
         content = ContentParam.toJsonStr(param)
    }
}
