/*
 * Builds the click record for the not-high-user ball popup on the welfare page, linked to
 * WelfareHomeEventModel's arrive key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickNotHightUserBallEventModel(contentStr: String ) : EventModel() {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = ""
    var contentId:String?=null;

    init {
        setEventName("click_window")
        setPage_type("popup_window")
        setPage_key("not_high_user_ball")
        this.window_name = "not_high_user_ball"
        this.window_type = "not_high_user_ball"
        this.window_config_id = "not_high_user_ball"
        setFrom_page_type("welfare_v2")
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key)
        // Example: "sure" gives content id "not_high_user_ball", while "close" stays "close".
        contentId= if(contentStr!="sure")  contentStr else "not_high_user_ball"
        // The caller's text fills both the content text and the content type.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, contentStr))

    }
}
