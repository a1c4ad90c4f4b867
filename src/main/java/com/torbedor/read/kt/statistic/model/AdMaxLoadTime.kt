/*
 * Builds ad_max_load_time, which unlike the MaxAd events always sets content. The slots carry the
 * elapsed time as text, a fixed 0, networkInfo, and success or failure from isSuccess; block and
 * position come from the usual adTypeTo and placementTo helpers.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class AdMaxLoadTime(adUnit: String, adType: String, adPlacement: String?, millTime: Long, isSuccess: Boolean, networkInfo: String): AbsAdMaxBase() {

    init {
        setEventName("ad_max_load_time")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        content = ContentParam.toJsonStr(
            ContentParam(
                millTime.toString(),
                0,
                networkInfo,
                if (isSuccess) "success" else "failure"
            )
        )
    }
}
