/*
 * Describes the start-screen ad content event. It passes null to the EventModel constructor and
 * sets no event time, and the id fills both the name and id slots of the content.
 */
package com.torbedor.read.kt.statistic.model

class ShowContentEventModel(id: String, contentType: String) : EventModel(null) {
    var block_id = ""
    var block_type = ""
    var content: String? = null

    init {
        setEventName("get_start_screen_content")
        setPage("Start Screen")
        setBlock("Ad")
        setPage_type("startscreen")
        setPage_key("startscreen")
        block_id = "ad"
        block_type = "ad"
        setPage_arrive_key(StartAppAdEventModel.s_page_arrive_key)

        val contentParam = ContentParam(id, 0, id, contentType)
        content = ContentParam.toJsonStr(contentParam)

    }
}
