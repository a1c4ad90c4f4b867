/*
 * Builds ad_max_load when an ad request starts; block fields come from ad type and unit, position
 * fields from the placement, which defaults to null. Content is never set, so it stays empty.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * Description: <AdMaxLoad> 广告开始拉取
 */
class AdMaxLoad(adUnit: String, adType: String, adPlacement: String? = null): AbsAdMaxBase() {

    init {
        setEventName("ad_max_load")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
    }
}
