/*
 * Click event for the invite banner on the welfare page. It reuses the mid_banner ad block of the
 * welfare banner event but always reports block number "2".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickWelfareInviteBannerEventModel(contentId:String, isCashType:Boolean):EventModel(){

    var block_id:String? = null
    var block_type:String? = null
    var block_number: String? = null
    var content:String? = null

    init {
        eventName = "click_welfare_content"
        page = "福利页"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block = "Mid Banner"
        block_id = "mid_banner"
        block_type = "ad"
        block_number = "2"
        // isCashType picks the content type: true gives "cash_invite_code" and false gives
        // "invite_code". The text is always "none" and the position 0, which toJsonStr sends as
        // "1".
        this.content = ContentParam.toJsonStr(ContentParam("none", 0, contentId, if (isCashType) "cash_invite_code" else "invite_code"))
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
