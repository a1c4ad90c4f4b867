/*
 * Shared other_params fields for ad_max events; unset ones keep "none" or empty content.
 */
package com.torbedor.read.kt.statistic.model

abstract class AbsAdMaxBase : EventModel() {

    // other_params
    var block_id: String = "none"
    var block_type: String = "none"
    var position_id: String = "none"
    var position_type: String = "none"
    var content: String = ""
}
