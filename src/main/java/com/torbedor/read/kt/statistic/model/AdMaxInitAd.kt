/*
 * Builds ad_max_init_ad with block fields from the ad type and unit; position fields and content
 * keep defaults.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * Description: <AdMaxInitAd> 广告位初始化
 */
class AdMaxInitAd(adUnit: String, adType: String): AbsAdMaxBase() {
    init {
        setEventName("ad_max_init_ad")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
        setBlock(adTypeToBlock(adType))
        block_id = adUnit
        block_type = adTypeToBlockType(adType)
    }
}
