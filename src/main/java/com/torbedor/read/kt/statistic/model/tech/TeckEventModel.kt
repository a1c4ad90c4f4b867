/*
 * Base for tech event payloads. It holds shared header fields, sets is_release from the build
 * flavour and offers an empty hook that subclasses may override.
 */
package com.torbedor.read.kt.statistic.model.tech

import com.torbedor.iReader.tools.Util

open class TeckEventModel {
    /**
     * Marked JVM transient, so any serializer that honours transient fields leaves it out.
     */
    @Transient
    var eventName: String = "none"
    var event_time: String = "none"
    var log_version: String = "1.0.1"
    var is_release: Int = if (Util.isDevFlavour()) 0 else 1
    var log_level: String = ""
    var sub_type: String = ""

    open fun setPageArriveKey() {}
}
