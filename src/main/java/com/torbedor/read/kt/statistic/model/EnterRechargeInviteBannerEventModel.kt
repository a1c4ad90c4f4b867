/*
 * Describes the top banner content event on the recharge page, tied to the current recharge
 * arrival, and serializes a ContentParam into content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterRechargeInviteBannerEventModel(isCashType: Boolean) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_recharge_content"
        page = "充值页"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block = "Top Banner"
        block_id = "top_banner"
        block_type = "ad"
        event_time = DateUtil.currentTime().toString()
        // Copied once at construction; a later renewal of the recharge key does not change this
        // event.
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam("none", 0, if (isCashType) "cash_invite_code" else "invite_code", "banner")
        )
    }
}
