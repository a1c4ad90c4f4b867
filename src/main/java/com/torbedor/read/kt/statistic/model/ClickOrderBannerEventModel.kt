/*
 * Builds the event for a tap on the top banner of the reading page. It is keyed by the book id and
 * tied to the current reading-page visit through EnterReadPage's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickOrderBannerEventModel (bookid: String, url: String, bannid_id: String) : EventModel() {

    var content:String?=null
    var block_id:String?=null
    var block_type:String?=null


    init {
        setEventName("click_readpage_banner_content")
        setPage_type("reading")
        setPage_key(bookid)
        setPage_number("1")
        block_id = "orderplungin"
        block_type="orderplungin"
        setBlock("Top Banner")
        setPage("阅读器")
        setEvent_time(DateUtil.now().toString())
        // Position is fixed at 0. The url and banner id take the first and third slots, with
        // "banner" as the type.
        val param = ContentParam(url, 0, bannid_id, "banner")
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        content = ContentParam.toJsonStr(param)
    }


}
