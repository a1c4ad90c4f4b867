/*
 * Builds ad_max_loaded after an ad arrives, with page type max and the current time. Block fields
 * come from ad type and unit; position fields from the placement, which may be omitted and
 * defaults to null.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import com.applovin.mediation.MaxAd

/**
 * Description: <AdMaxLoaded> 广告拉取成功
 */
class AdMaxLoaded(adUnit: String, adType: String, adPlacement: String? = null, maxAd: MaxAd?): AbsAdMaxBase() {
    init {
        setEventName("ad_max_loaded")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // A null maxAd leaves content empty; otherwise it holds network__placement, latency as
        // Int, revenue and precision.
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
