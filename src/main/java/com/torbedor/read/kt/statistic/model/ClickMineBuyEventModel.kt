/*
 * Builds the click record for the buy-VIP item on the mine page and links it to the current mine
 * visit by copying EnterMineEventModel's shared arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

  class ClickMineBuyEventModel(conStr: String, contendId: String ) : EventModel() {

    var block_id = ""
    var block_type = ""
    var content: String? = null

    init {
        setEventName("click_mine_buy_vip_content")
        setPage("我的")
        setPage_type("mine")
        this.block_id = "buyVipItem"
        this.block_type = "buyVipItem"
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterMineEventModel.s_page_arrive_key)
        // contendId is passed through as the content id, with type "button".
        content =
            ContentParam.toJsonStr(ContentParam(conStr, 0, contendId, "button"))
    }

}
