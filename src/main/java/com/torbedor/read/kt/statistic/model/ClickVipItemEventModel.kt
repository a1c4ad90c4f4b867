/*
 * Click event for a VIP item. Init fixes the VIP page and the vipItem block, stamps the time, and
 * stores text, position and id as content JSON of type "vipItem", with contNumber sent one higher.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickVipItemEventModel(conStr:String, contNumber:Int,contenId:String) : EventModel() {

    var block_id = ""
    var block_type = ""
    var content:String? = null

    init {
        eventName = "click_vip_item_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipItem"
        block_type = "vipItem"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(conStr, contNumber, contenId, "vipItem"))
    }
}
