/*
 * Records a click on a control on the invite-code page. isCashType chooses between the cash and
 * the regular invite-code page type. blockId fills both block_id and block_type, and the arrival
 * key comes from EnterInviteCodeEvent.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickInviteCodeContentEvent(blockId: String,contentStr:String,var isCashType: Boolean) : EventModel() {
    var block_id: String? =null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "click_invite_code_content"
        page ="邀请码"
        page_type = if (isCashType) "cash_invite_code" else "invite_code"
        page_key = "none"
        page_number = "1"
        block = "invite_code"
        block_id = blockId
        block_type = blockId
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterInviteCodeEvent.s_page_arrive_key
        // contentStr serves as both the label and the id of the button payload.
        content = ContentParam.toJsonStr(ContentParam(contentStr,0,contentStr,"button"))
    }
}
