/*
 * Sets up get_push events and is open so subclasses can extend it. The type, id, name and content
 * fields stay "none" until a caller sets them.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

open class GetPushEventModel() : EventModel() {
    var type: String = "none"//推送平台类型
    var push_id: String = "none"//全链路推送 id
    var push_name: String = "none"//推送名称
    var content: String = "none"

    init {
        eventName = "get_push"
        event_time = DateUtil.currentTime().toString()
    }
}
