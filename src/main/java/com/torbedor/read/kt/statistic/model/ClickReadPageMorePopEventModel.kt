/*
 * Builds the event for a tap on an entry in the reader's more popup. The chosen entry is recorded
 * as both the name and the id of its content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickReadPageMorePopEventModel (bookName : String, pageType:String,bookId:String,contentStr:String) : EventModel() {

    var block_type: String? = null
    var block_id: String? = null
    var content: String? = null

    /**
     * Shared by every instance; it is first set when the class loads and replaced each time
     * setPageArriveKey runs.
     */
    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        setEventName("click_readpage_more_pop_content")
        setPage(bookName)
        setBlock("more_pop")
        block_type = "more_pop"
        block_id = "more_pop"
        setPage_type(pageType)
        setPage_key(bookId)

        setEvent_time(DateUtil.now().toString())
        // Init uses EnterReadPage's key, not this class's own s_page_arrive_key, which only
        // setPageArriveKey applies.
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)

        val param = ContentParam(contentStr,0,contentStr,"button")
        content = ContentParam.toJsonStr(param)
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return false
    }
}
