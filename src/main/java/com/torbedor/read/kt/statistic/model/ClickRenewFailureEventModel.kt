/*
 * Records a click in the renew failure popup, with fixed window fields and content built from the
 * given text and id.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickRenewFailureEventModel(contentStr:String,contentId:String) : EventModel() {
    var window_name:String?=null
    var window_type:String?=null
    var window_config_id:String?=null
    var content:String?=null
    init {
        eventName = "click_window"
        page_type="popup_window"
        window_name = "renewFailure"
        window_type = "renewFailure"
        window_config_id = "renewFailure"
        event_time = DateUtil.now().toString()
        // The arrive key is a fresh epoch-millisecond string for each instance, not one read from
        // another model.
        page_arrive_key=System.currentTimeMillis().toString()
        content= ContentParam.toJsonStr(ContentParam(contentStr,0, contentId, "button"))
    }

    override fun isPopWindowEvent(): Boolean = true
}
