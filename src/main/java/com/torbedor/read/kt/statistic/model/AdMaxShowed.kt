package com.torbedor.read.kt.statistic.model

import com.applovin.mediation.MaxAd

import util.TimeUtil

class AdMaxShowed(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?) : AbsAdMaxBase() {

    init {
        eventName = "ad_max_showed"
        page_type = "max"
        event_time = TimeUtil.now().toString()

        block = adTypeToBlock(adType)
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        position = placementToPosition(adPlacement)
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)

        // A null maxAd leaves content unset, so only the block and position fields are sent.
        maxAd?.run {
            // Network name "a" and placement "b" give "a__b". Revenue is sent as its toString
            // text.
            content = ContentParam.toJsonStr(
                ContentParam(
                    position_number = networkName + "__" + networkPlacement,
                    content_num = this.requestLatencyMillis.toInt(),
                    content_id = this.revenue.toString(),
                    content_type = this.revenuePrecision
                )
            )
        }
    }
}
