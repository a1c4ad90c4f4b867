/*
 * Base record for analytics events. Every field defaults to "none", and subclasses overwrite the
 * fields in their initializers. They then override the three hooks to mark the event as a page
 * show or a popup, or to refresh their arrival key.
 */
package com.torbedor.read.kt.statistic.model

import bq.EventTracker
import com.torbedor.iReader.tools.Util
import kotlin.jvm.Transient

/**
 * @des 统计点数据模型 原始对象
 */
open class EventModel(lastEventModel: EventModel? = EventTracker.getLastPageEvent()) {
    /**
     * kotlin.jvm.Transient makes the backing field transient, so serializers that honour that
     * modifier omit the event name.
     */
    @Transient
    var eventName: String = "none"
    var pointId: String = "none"
    var page: String = "none"
    var block: String = "none"
    var position: String = "none"
    var page_key: String = "none"
    var page_number: String = "none"
    var tab: String = "none"
    var page_type: String = "none"
    var page_arrive_key: String = "none"
    var from_page_key: String = "none"
    var from_page: String = "none"
    var from_page_type: String = "none"
    var event_time: String = "none"
    var log_version: String = "1.0.1"
    /**
     * 0 in the dev flavour and 1 otherwise, fixed when the object is created.
     */
    var is_release = if (Util.isDevFlavour()) 0 else 1

    open fun isPageShowEvent(): Boolean {
        return false
    }

    open fun isPopWindowEvent(): Boolean {
        return false
    }

    open fun setPageArriveKey() {

    }
}
