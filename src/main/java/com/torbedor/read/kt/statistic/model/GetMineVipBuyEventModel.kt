/*
 * Reports the VIP status block on the mine page as get_mine_vip_status_content. Fixed block values
 * are set in init. The caller's text and status go into the JSON content with the type vipStatus.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetMineVipBuyEventModel(
    conStr: String, status: String
) : EventModel() {

    var block_id = ""
    var block_type = ""
    var content: String? = null

    init {
        eventName = "get_mine_vip_status_content"
        page = "我的"
        page_type = "mine"
        block_id = "vipStatus"
        block_type = "vipStatus"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(conStr, 0, status, "vipStatus")
        )

    }
}
