/*
 * Records a click on the popup for the time-limited gear floating ball. It has fixed window and
 * page identifiers and a stay_ball content payload that carries the given text.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickGearLimitStayBallEventModel(actId:String,contextText:String) : EventModel() {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null
    init {
        eventName = "click_window"
        window_name = "gear_time_limit_stay_ball"
        window_type = "gear_time_limit_stay_ball"
        window_config_id = "none"
        page_type = "popup_window"
        page_key = "gear_time_limit_stay_ball"
        event_time = DateUtil.now().toString()
        // Takes ShowRecommendBookEventModel's arrival key. The s_page_arrive_key in this class's
        // companion is a separate value, set once when the class is initialised.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contextText,0,"none","stay_ball"))
    }
    override fun isPopWindowEvent():Boolean{
        return true
    }
    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
