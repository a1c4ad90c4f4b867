/*
 * Builds ad_max_load_failure with the same block and position mapping as the other ad_max events.
 * Its content describes the MaxError rather than an ad and is set only when error is non-null.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import com.applovin.mediation.MaxError

/**
 * Description: <AdMaxLoadFailure> 广告拉取失败
 */
class AdMaxLoadFailure(adUnit: String, adType: String, adPlacement: String? = null, error: MaxError?): AbsAdMaxBase() {
    init {
        setEventName("ad_max_load_failure")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        error?.let {
            // Slots: mediated network code and message joined by "__", latency cut to Int, then
            // the error message and code as text.
            content = ContentParam.toJsonStr(
                ContentParam(
                    it.mediatedNetworkErrorCode.toString() + "__" + it.mediatedNetworkErrorMessage,
                    it.requestLatencyMillis.toInt(),
                    it.message.toString(),
                    it.code.toString()
                )
            )
        }
    }
}
