package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * google ad数据跟踪
 * @param methodName 方法名
 * @param param ad参数
 * @param step ad发生阶段
 * @param result 结果
 */
class TrackGoogleAdEventModel(val methodName: String, val param: String, val step: String, val result: String) : EventModel(null) {

    /**
     * Unlike its neighbours, this model passes null explicitly to the EventModel constructor.
     */
    init {
        eventName = "track_google_ad"
        event_time = DateUtil.now().toString()
    }
}
