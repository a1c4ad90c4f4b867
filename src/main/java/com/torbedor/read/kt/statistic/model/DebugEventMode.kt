/*
 * Debug event that carries a free-form info string and the current time.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class DebugEventMode(val info:String = ""):EventModel(){
    init {
        eventName = "debug_info"
        event_time = DateUtil.now().toString()
    }
}
