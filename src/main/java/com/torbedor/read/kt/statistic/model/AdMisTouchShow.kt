/*
 * Event for the display of reader mis-touch ad content, carrying the same placement, position
 * type, frequency and priority fields as the click event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class AdMisTouchShow(placement: String, positionType: String?, frequency: Int?, priority: Int?) :
    EventModel() {

    val position_type = positionType
    val block_number = frequency
    val block_type = priority

    init {
        eventName = "get_ad_miscontact_content"
        event_time = DateUtil.now().toString()

        page = "阅读器"
        position = placement
        page_key = "reading"
    }
}
