/*
 * Builds a popup_window event for the recommend-book popup. The book id goes into
 * window_config_id, and the caller's source page type goes into from_page_type.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowRecommendBookEventModel : EventModel {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null


    constructor(bookId:String,fromType:String):super(){
        eventName = "popup_window"
        window_name = "strongly_recommend"
        window_type = "strongly_recommend"
        window_config_id = bookId
        page_type = "popup_window"
        from_page_type = fromType
        page_key = "strongly_recommend"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }


    /**
     * This is set once, to the time in milliseconds when the companion object is first loaded.
     * Every instance then reads the same key unless some code assigns the public var again.
     */
    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
