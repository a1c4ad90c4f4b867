/*
 * Builds ad_max_reward_user when a rewarded ad grants its reward, with page type max and the
 * current time. Block fields come from ad type and unit, position fields from the nullable
 * placement.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import com.applovin.mediation.MaxAd

/**
 * Description: <AdMaxRewardUser> 激励广告奖励产生
 */
class AdMaxRewardUser(adUnit: String, adType: String, adPlacement: String?, maxAd: MaxAd?): AbsAdMaxBase() {
    init {
        setEventName("ad_max_reward_user")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
        setPosition(placementToPosition(adPlacement))
        position_id = placementToPositionId(adPlacement)
        position_type = placementToPositionType(adPlacement)
        // Same four ContentParam slots as the other MaxAd events; skipped entirely when maxAd is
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
