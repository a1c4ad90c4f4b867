/*
 * Builds the display event for the gear block in the reader's recharge gear-limit area. Callers
 * choose the page type, and every content field, including the content number, comes from the
 * constructor.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowBookBrowserDialogRechargeGearLimitEventModel(
    pageType:String,
   tag: String, content_number: Int, content_id: String, content_type: String
):EventModel() {
    var block_id:String?
    var block_type:String?
    var content:String?
    init {
        setEventName("get_readpage_bulk_content")
        setPage("阅读器")
        setBlock("gear")
        setPage_type(pageType)
        setPage_key("none")
        block_id = "gear"
        block_type = "gear"
        setPage_number("1")
        setEvent_time(DateUtil.now().toString())
        // The arrive key is taken from ShowRecommendBookEventModel, not from this class's own
        // companion key.
        setPage_arrive_key(ShowRecommendBookEventModel.s_page_arrive_key)
        content = ContentParam.toJsonStr(
            ContentParam(
                tag, content_number, content_id, content_type
            )
        )
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }
    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

}
