/*
 * Builds the click record for a mid-button item on the mine page, setting block "midbuttons", page
 * number 1 and the mine arrive key, with the caller's text as both content text and id.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickMineItemEventModel(contentStr: String ) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        setEventName("click_mine_content")
        setPage("我的")
        setBlock("midbuttons")
        setPage_type("mine")
        setPage_number("1")
        this.block_id = "midbuttons"
        this.block_type = "midbuttons"
        setFrom_page_type("mine")
        setEvent_time(DateUtil.currentTime().toString())
        // The shared key is read once, when this object is built, so the record keeps the visit
        // key that is current at that moment.
        setPage_arrive_key(EnterMineEventModel.s_page_arrive_key)
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))
    }

}
