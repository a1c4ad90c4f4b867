/*
 * Records a click on start-screen ad content. The constructor takes an id and a content type and
 * sets fixed start-screen page and block fields. It takes the arrival key from
 * StartAppAdEventModel and stores the same JSON payload in two fields.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickContentEventModel(id:String,contentType:String): EventModel() {

    var block_id = ""
    var block_type = ""
    var content: String? = null
    var showing_content:String? = null

    init {
        eventName = "click_start_screen_content"
        page = "Start Screen"
        block = "Ad"

        block_id = "ad"
        block_type = "ad"
        page_type = "startscreen"
        page_key = "startscreen"
        event_time = DateUtil.now().toString()
        page_arrive_key = StartAppAdEventModel.s_page_arrive_key

        // The id fills both the first and third ContentParam arguments, with 0 between them.
        content = ContentParam.toJsonStr(ContentParam(id,0,id,contentType))
        showing_content = ContentParam.toJsonStr(ContentParam(id,0,id,contentType))
    }
}
