/*
 * Builds the ad_max_showed event when a MAX ad is displayed, mapping ad type and placement into
 * block and position fields. When the MaxAd is present, the content JSON records network name and
 * placement, request latency, revenue and revenue precision.
 */
package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import pm.DateUtil

class AdMaxShowed(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?) : AbsAdMaxBase() {

    init {
        eventName = "ad_max_showed"
        page_type = "max"
        event_time = DateUtil.now().toString()

        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // A null maxAd leaves content unassigned here; revenue is stored as its Double text, for
        // example 0.0025 becomes "0.0025".
        maxAd?.run {
            content = ContentParam.toJsonStr(
                ContentParam(
                    content = networkName + "__" + networkPlacement,
                    content_number = this.requestLatencyMillis.toInt(),
                    content_id = this.revenue.toString(),
                    content_type = this.revenuePrecision
                )
            )
        }
    }
}
