/*
 * Builds the click record for the more-VIP item on the mine page, linking it to the current mine
 * visit through EnterMineEventModel's shared arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickMineMoreEventModel(conStr: String ) : EventModel() {
    var block_id = ""
    var block_type = ""
    var content: String? = null

    init {
        setEventName("click_mine_more_vip_content")
        setPage("我的")
        setPage_type("mine")
        this.block_id = "moreVipItem"
        this.block_type = "moreVipItem"
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterMineEventModel.s_page_arrive_key)
        content =
            ContentParam.toJsonStr(ContentParam(conStr, 0, "moreVipItem", "button"))
    }

}
