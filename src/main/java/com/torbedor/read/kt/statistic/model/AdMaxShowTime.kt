/*
 * Builds the ad_max_show_time event, recording how long a MAX ad show took and whether it
 * succeeded. Block and position fields use the shared mappers, and the duration, network info and
 * outcome go into the JSON content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class AdMaxShowTime(
    adUnit: String,
    adType: String,
    adPlacement: String?,
    millTime: Long,
    isSuccess: Boolean,
    networkInfo: String
    ) : AbsAdMaxBase() {

    init {
        eventName = "ad_max_show_time"
        page_type = "max"
        event_time = DateUtil.now().toString()

        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // content_number is fixed at 0 and the duration travels as text, so a millTime of 1500
        // becomes content "1500"; isSuccess picks "success" or "failure".
        content = ContentParam.toJsonStr(
            ContentParam(
                content = millTime.toString(),
                content_number = 0,
                content_id = networkInfo,
                content_type = if (isSuccess) "success" else "failure",
            )
        )
    }
}
