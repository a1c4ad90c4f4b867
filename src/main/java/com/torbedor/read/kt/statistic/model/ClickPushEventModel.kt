/*
 * Turns the inherited push event into a push click, stamped now.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickPushEventModel : GetPushEventModel() {

    init {
        setEventName("click_push")
        setEvent_time(DateUtil.now().toString())
    }
}
