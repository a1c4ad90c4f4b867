/*
 * Click event for one task in the welfare page's task list. The block is labelled by the task name
 * and typed from id, and the content JSON has type "button".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

class ClickWelfareTaskEventModel(id:String, name:String, pos:Int, contentStr:String):EventModel() {

    var block_type:String? = null
    var block_id:String? = null
    var content:String? = null

    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page = "福利页"
        page_key = "none"
        page_number = "1"
        // id goes through StringUtil.orDefault with "none" as the default.
        this.block_type = StringUtil.orDefault(id, "none")
        this.block_id = "taskList"
        this.block = name
        // contentStr fills both content and content_id, and pos is sent 1-based, so pos 0 becomes
        // "1".
        this.content = ContentParam.toJsonStr(ContentParam(contentStr, pos, contentStr, "button"))
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
