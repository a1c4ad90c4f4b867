/*
 * Builds the welfare page's top-right content event, with all fields set in init and stamped with
 * the time and WelfareHomeEventModel's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class showInviteFriendsEventModel(
    var isCashType: Boolean
) : EventModel() {
    var content: String? = ""
    var block_id: String? = ""
    var block_type: String? = ""

    init {
        eventName = "get_top_right_content"
        block = "right_top"
        // Only block_id marks the cash variant.
        block_id = if (isCashType) "cash" else "right_top"
        block_type = "right_top"
        page = "福利页"
        page_type = "welfare_v2"
        from_page_type = "welfare_v2"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
