/*
 * Builds a popup_window event for the reader's reward-activity popup. The caller supplies the
 * arrive key directly instead of it being taken from a page model. bookid is accepted but never
 * stored.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowRewardedVideoEventModel : EventModel {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null


    constructor(ivouchers:String,avaiable:Boolean,bookid:Int,p_arrive_key:String):super(){
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "readpage_reward_activity"
        window_name = "readpage_reward_activity"
        window_type = "readpage_reward_activity"
        window_config_id = "readpage_reward_activity"
        event_time = DateUtil.currentTime().toString()
        // The availability flag becomes the content id "available" or "unavailable". ivouchers
        // becomes the content text, with number 0 and type "status".
        content = ContentParam.toJsonStr(ContentParam(ivouchers, 0,
            (if (avaiable) "available" else "unavailable")!!, "status"))
        page_arrive_key = p_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
