/*
 * Builds a popup_window event for the renew-failure popup. All window fields are fixed to
 * "renewFailure", so the constructor needs no arguments.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowRenewFailureEventModel : EventModel {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null


    constructor():super(){
        eventName = "popup_window"
        page_type = "popup_window"
        window_name = "renewFailure"
        window_type = "renewFailure"
        window_config_id = "renewFailure"
        event_time = DateUtil.currentTime().toString()
        // Unlike most events here, this one takes a fresh timestamp for each instance. It does not
        // borrow a page's shared arrive key.
        page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
