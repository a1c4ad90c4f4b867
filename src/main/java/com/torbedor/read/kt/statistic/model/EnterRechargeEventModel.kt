/*
 * Describes the show event of the recharge page; EnterRechargeInviteBannerEventModel reads its
 * companion key, so banner events carry the same arrival key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class EnterRechargeEventModel : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_Recharge_Page"
        pointId = "637"
        page = "充值页"
        page_type = "recharge"
        event_time = DateUtil.currentTime().toString()
    }

    /**
     * Renewing here changes the key that banner events built later will copy.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }


}
