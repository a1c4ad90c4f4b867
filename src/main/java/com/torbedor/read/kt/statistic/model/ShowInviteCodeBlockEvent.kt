/*
 * Builds the invite-code block exposure event. It reuses EnterInviteCodeEvent's arrive key, and
 * both block_id and block_type take the caller's blockId.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowInviteCodeBlockEvent(blockId: String, var isCashType: Boolean) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_invite_code_block"
        page = "邀请码"
        // Example: isCashType true gives "cash_invite_code", and false gives "invite_code".
        page_type = if (isCashType) "cash_invite_code" else "invite_code"
        page_key = "none"
        page_number = "1"
        block = "invite_code"
        block_id = blockId
        block_type = block_id
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterInviteCodeEvent.s_page_arrive_key
    }

}
