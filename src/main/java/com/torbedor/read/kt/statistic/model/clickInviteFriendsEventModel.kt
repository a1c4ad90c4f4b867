/*
 * Builds the click event for the welfare page's top-right invite control. isCashType switches the
 * block id and content id from their defaults to "cash".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class clickInviteFriendsEventModel(var isCashType: Boolean) : EventModel() {
    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null
    init {
        var content1: ContentParam? = null
        eventName = "click_top_right_content"
        block = "right_top"
        // With isCashType true, block_id is "cash"; otherwise it is "right_top", while block stays
        // "right_top" either way.
        block_id = if (isCashType) "cash" else "right_top"
        block_type = "right_top"
        page = "福利页"
        page_type = "welfare_v2"
        from_page_type = "welfare_v2"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // The content title is always "invite_friends"; only the id follows isCashType, and the
        // type is always "button".
        content1 = ContentParam(
                "invite_friends",
                0,
                if (isCashType) "cash" else "invite_friends", "button"
        )
        content = ContentParam.toJsonStr(content1)
    }
}
