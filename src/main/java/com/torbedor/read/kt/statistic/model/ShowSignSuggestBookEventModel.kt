/*
 * Builds a popup_window event for the book-suggestion popup shown after signing in. The arrive key
 * is taken from WelfareHomeEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowSignSuggestBookEventModel : EventModel {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null


    constructor() : super() {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "sign_success_suggest_book"
        window_name = "sign_success_suggest_book"
        window_type = "sign_success_suggest_book"
        window_config_id = "sign_success_suggest_book"
        event_time = DateUtil.currentTime().toString()
        // This ties the popup to the current welfare-home visit, so that visit's key must already
        // be set when this is constructed.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key


    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
