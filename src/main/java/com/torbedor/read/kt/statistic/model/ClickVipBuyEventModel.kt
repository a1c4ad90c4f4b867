/*
 * Builds the event for clicking a buy item on the VIP page, with block fields fixed to vipItem and
 * the VIP arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickVipBuyEventModel (conStr:String,contenId:String,pos:Int): EventModel(){

    var block_id = ""
    var block_type = ""

    var content:String? = null
    init {

        setEventName("click_vip_buy_content")
        setPage("VIP")
        setPage_type("vip")
        block_id = "vipItem"
        block_type = "vipItem"
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterVipEventModel.s_page_arrive_key)


        // pos becomes the content number, and the type is always button.
        content = ContentParam.toJsonStr(ContentParam(conStr,pos,contenId,"button"))
    }
}
