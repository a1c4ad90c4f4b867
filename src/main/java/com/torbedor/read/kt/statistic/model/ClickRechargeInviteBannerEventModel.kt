/*
 * Records a close click on the recharge page's top banner, which shows either an invite code or a
 * cash invite code.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 邀请码 or 返现邀请码
 */
class ClickRechargeInviteBannerEventModel(isCashType: Boolean) : EventModel() {
    var block_id:String?=null;
    var block_type:String?=null;
    var content:String?=null
    init {
        eventName = "click_recharge_content"
        page = "充值页"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block = "Top Banner"
        block_id="top_banner"
        block_type="ad"
        event_time = DateUtil.now().toString()
        // The arrive key comes from EnterReadPage, not from a recharge-page model.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // isCashType picks the last content value: true gives "cash_invite_code", false gives
        // "invite_code".
        content = ContentParam.toJsonStr(ContentParam("none",0, "close", if(isCashType) "cash_invite_code" else "invite_code"))
    }
}
