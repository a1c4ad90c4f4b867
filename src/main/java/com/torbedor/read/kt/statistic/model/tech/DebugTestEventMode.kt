/*
 * Tech event named debug_info, carrying a free-form info string and its creation time.
 */
package com.torbedor.read.kt.statistic.model.tech

import pm.DateUtil

class DebugTestEventMode(val info: String = "") : TeckEventModel() {

    init {
        eventName = "debug_info"
        event_time = DateUtil.now().toString()
    }
}
