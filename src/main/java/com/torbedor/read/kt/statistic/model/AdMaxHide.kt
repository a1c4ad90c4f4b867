/*
 * Builds ad_max_hide when an ad is dismissed, with page type max and the current time. Block
 * fields come from the ad type and unit, position fields from the nullable placement through the
 * placementTo helpers.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import com.applovin.mediation.MaxAd

/**
 * Description: <AdMaxHide> 广告隐藏
 */
class AdMaxHide(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?): AbsAdMaxBase() {
    init {
        setEventName("ad_max_hide")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Without a maxAd the content stays empty; with one it carries network__placement, latency
        // as Int, revenue text and its precision.
        maxAd?.let {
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
