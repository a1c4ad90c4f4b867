/*
 * Builds ad_max_init with just the name, page type max and current time.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * Description: <AdMaxInit> 广告数据初始化
 */
class AdMaxInit(): EventModel() {
    init {
        setEventName("ad_max_init")
        setPage_type("max")
        setEvent_time(DateUtil.now().toString())
    }
}
