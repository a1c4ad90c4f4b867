/*
 * Builds ad_max_click in init with page type max and the current time. Block and position fields
 * come from the ad type, unit and placement via the adTypeTo and placementTo helpers, in the same
 * order as the other ad_max events.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import com.applovin.mediation.MaxAd

/**
 * Description: <AdMaxClick> 广告点击
 */
class AdMaxClick(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?): AbsAdMaxBase() {
    init {
        setEventName("ad_max_click")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Content is filled only for a non-null maxAd; otherwise it keeps its empty default.
        maxAd?.let {
            // First slot joins network name and placement with "__"; latency is cut from Long to
            // Int.
            content = ContentParam.toJsonStr(
                ContentParam(
                    it.networkName + "__" + it.networkPlacement,
                    it.requestLatencyMillis.toInt(),
                    it.revenue.toString(),
                    it.revenuePrecision
                )
            )
        }
    }
}
