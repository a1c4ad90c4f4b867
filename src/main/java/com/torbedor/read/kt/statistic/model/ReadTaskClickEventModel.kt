/*
 * Defines the click event for the read task on the welfare page, with block "read_task" and type
 * "task".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ReadTaskClickEventModel(contentStr:String) : EventModel() {

    /**
     * 窗口类型
     */
    var window_type: String? = null


    var block_id: String? = "read_task"

    var block_type: String? = "task"

    var content : String ? = null

    /**
     * page_arrive_key is read from the welfare page's shared value when the event is built.
     */
    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        page = "福利页"
        block = "read_task"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // contentStr fills the first and third ContentParam slots, with 0 in the second and
        // "button" in the last.
        content = ContentParam.toJsonStr( ContentParam (contentStr,0,contentStr,"button"))
    }
}
