/*
 * Builds the event for the check-update button on the mine settings page; it takes no arguments,
 * so every field is fixed.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickUpdateHomeEventModel  :EventModel() {

    var block_id:String? = null
    var block_type:String? = null

    var content:String? = null

    init {

        setEventName("click_check_update_content")
        setPage_number("1")
        setPage_type("mine_setting")
        setPage("我的")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterMineEventModel.s_page_arrive_key)
        setFrom_page_key("none")

        // Content names the check_update button with number 0.
        content = ContentParam.toJsonStr(ContentParam("check_update",0,"check_update","button"))
    }
}
