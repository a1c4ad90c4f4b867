/*
 * Builds the event for choosing a bookshelf sort option, with page fields fixed to bookshelf_more
 * coming from bookshelf_v2.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickSortEventModel(contentStr:String,contentType:String) :EventModel(){

    var block_id:String? = null
    var block_type:String? = null

    var content:String? = null

    init {
        setEventName("click_bookshelf_sort_content")
        setPage("书架")
        setPage_type("bookshelf_more")
        setFrom_page_type("bookshelf_v2")
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterBookShelfEventModel.s_page_arrive_key)

        // The option text doubles as the content id, with number 0.
        content = ContentParam.toJsonStr(ContentParam(contentStr,0,contentStr,contentType))

    }

}
