/*
 * Defines the event sent when the app exits, with a quit type that defaults to "none".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class QuitAppEventModel : EventModel() {
    /**
     * 退出类型
     */
    var quit_type = "none"

    init {
        eventName = "quit_App"
        pointId = "662"
        // The timestamp is taken at construction, not when the event is sent.
        event_time = DateUtil.currentTime().toString()
    }
}
