/*
 * Models the start_App launch event with point id 650, plus the fields that describe one launch,
 * and picks a report delay from start_type.
 */
package com.torbedor.read.kt.statistic.model

class StartAppEventModel : EventModel {

    /**
     * Equality compares only eventName, launch_key and start_type; the other launch fields are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is StartAppEventModel) {
            other.eventName == eventName && other.launch_key == launch_key && other.start_type == start_type
        } else {
            false
        }
    }

    constructor() : super() {
        eventName = "start_App"
        pointId = "650"
    }

    var start_type = "cold"
    var is_reddot = "none"
    var start_source = "none"
    var is_first = "none"
    var launch_key: String? = "none"
    var launch_title: String? = "none"

    companion object {
        /**
         * 2000 * 4000 gives 8,000,000 ms, while the cold delay 2000 * 7500 gives 15,000,000 ms.
         */
        const val DELAY_REPORT_WARN_TIME = 2000L * 4000L
        const val DELAY_REPORT_TIME = 2000L * 7500L
    }

    /**
     * Any start_type other than cold gets the shorter delay.
     */
    fun getDelayTime(): Long {
        return if (start_type == "cold") {
            DELAY_REPORT_TIME
        } else {
            DELAY_REPORT_WARN_TIME
        }
    }
}
