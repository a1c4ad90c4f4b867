/*
 * Builds the event for showing the VIP status block. The caller's text and status string are
 * serialized as "vipStatus" content under the VIP page's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowVipContentEventModel : EventModel {
    var block_id: String = ""
    var block_type = ""
    var content: String? = null

    constructor(conStr: String, status: String) : super() {
        eventName = "get_vip_status_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipStatus"
        block_type = "vipStatus"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        // The status string is used as the content id.
        val contentParam = ContentParam(conStr, 0, status, "vipStatus")
        content = ContentParam.toJsonStr(contentParam)
    }
}
