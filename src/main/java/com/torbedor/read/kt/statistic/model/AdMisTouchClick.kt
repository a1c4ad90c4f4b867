/*
 * Event for a click on reader mis-touch ad content, carrying the placement as position, plus
 * position type, frequency and priority as extra nullable fields.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class AdMisTouchClick(
    placement: String,
    positionType: String?,
    frequency: Int?,
    priority: Int?
) : EventModel() {
    val position_type = positionType
    val block_number = frequency
    val block_type = priority

    init {
        eventName = "click_ad_miscontact_content"
        event_time = DateUtil.now().toString()

        page = "阅读器"
        position = placement
        page_key = "reading"
    }
}
