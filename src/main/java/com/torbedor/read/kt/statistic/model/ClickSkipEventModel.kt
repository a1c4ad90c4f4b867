/*
 * Builds the start-screen ad event for a click on the close button, carrying two JSON payloads:
 * the close button and the shown ad.
 */
package com.torbedor.read.kt.statistic.model

class ClickSkipEventModel(id:String, contentType:String) : EventModel(null){

    var content:String? = null

    var showing_content:String? = null

    var block_id = ""
    var block_type = ""

    init {

        setEventName("click_start_screen_content")
        setPage("Start Screen")
        setBlock("Ad")
        setPage_type("startscreen")
        setPage_key("startscreen")
        block_id = "ad"
        block_type = "ad"
        setPage_arrive_key(StartAppAdEventModel.s_page_arrive_key)

        content = ContentParam.toJsonStr(ContentParam("close",0,"close", "button"))
        // The id fills both the first and id slots of the shown-content payload.
        showing_content = ContentParam.toJsonStr(ContentParam(id,0,id,contentType))

    }
}
