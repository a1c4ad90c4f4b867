/*
 * Builds ad_max_revenue to report an ad's earnings, stamped with page type max and the current
 * time. Block and position fields are mapped from ad type, unit and placement as in the other
 * ad_max events.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import com.applovin.mediation.MaxAd

/**
 * Description: <AdMaxRevenue> 广告金额上报
 */
class AdMaxRevenue(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?): AbsAdMaxBase() {
    init {
        setEventName("ad_max_revenue")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Revenue is written with toString beside its precision; content stays empty when maxAd is
        // null.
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
