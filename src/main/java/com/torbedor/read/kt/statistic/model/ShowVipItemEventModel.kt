/*
 * Builds the event for showing one item on the VIP page. It borrows EnterVipEventModel's arrive
 * key and serializes the item's text, position and id.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowVipItemEventModel : EventModel {
    var block_id: String = ""
    var block_type = ""
    var content: String? = null

    constructor(conStr: String, contNumber: Int, contenId: String) : super() {
        eventName = "get_vip_item_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipItem"
        block_type = "vipItem"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // contNumber keeps the item's position, and contenId becomes the content id with type
        // "vipItem".
        val contentParam =
            ContentParam(conStr, contNumber, contenId, "vipItem")
        content = ContentParam.toJsonStr(contentParam)
    }
}
