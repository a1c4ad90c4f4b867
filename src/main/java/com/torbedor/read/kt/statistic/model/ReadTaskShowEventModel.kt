/*
 * Builds the display event for the read-task block on the welfare page. The init block fills fixed
 * page and block fields, stamps the current time and stores the content parameter as a JSON
 * string.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ReadTaskShowEventModel(index:Int,contentParam: ContentParam):EventModel() {
    var block_id: String?
    var block_type: String?
    var block_number: String?
    var content: String?
    init {
        setEventName("get_welfare_content")
        setPage_type("welfare_v2")
        setPage_key("none")
        setPage_number("1")
        setBlock("read_task")
        setPage("福利页")
        block_id = "read_task"
        block_type = "task"
        block_number = "3"
        setEvent_time(DateUtil.now().toString())
        // The shared key is read once, at construction, so this event carries whatever value was
        // last set before the object was built.
        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key)
        content = ContentParam.toJsonStr(contentParam)
    }
}
