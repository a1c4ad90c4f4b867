/*
 * Describes the show event of the invite code page, with page_type chosen by whether the cash
 * variant is open; a companion key is shared by every instance.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterInviteCodeEvent(var isCashType: Boolean) : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_invite_code_page"
        page = "邀请码"
        page_type = if (isCashType) "cash_invite_code" else "invite_code"
        page_key = "none"
        event_time = DateUtil.currentTime().toString()
        // Reuses the shared key as it stands; only setPageArriveKey replaces it.
        page_arrive_key = s_page_arrive_key

    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
