/*
 * Builds the ad_max_show_failure tracking event for a MAX ad that failed to show. Block and
 * position fields come from the shared ad-type and placement mappers. When an error is given, its
 * mediated network code and message, request latency, message and code are packed into the JSON
 * content.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxError

import pm.DateUtil

class AdMaxShowFailure(adUnit: String, adType: String, adPlacement: String?, error: MaxError?) : AbsAdMaxBase() {

    init {
        eventName = "ad_max_show_failure"
        page_type = "max"
        event_time = DateUtil.now().toString()

        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // With a null error, content is never assigned in this init block.
        error?.run {
            content = ContentParam.toJsonStr(
                ContentParam(
                    content = mediatedNetworkErrorCode.toString() + "__" + mediatedNetworkErrorMessage,
                    content_number = requestLatencyMillis.toInt(),
                    content_id = message,
                    content_type = code.toString()
                )
            )
        }
    }
}
