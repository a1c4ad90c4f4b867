/*
 * Builds get_ad_loading_time entirely in init: the load time is copied, isOpenAd picks startscreen
 * or rewardvideo, and the ad id fills ContentParam's first and third slots.
 */
package com.torbedor.read.kt.statistic.model

/**
 * 渴求加载广告耗时埋点(启动页/启动激励页)
 */
class AdLoadAdEventModel(adId:String, loadTime:Long, isOpenAd:Boolean, eventTime: String): EventModel(null) {

    // other_params
    var load_time: Long = 0;

    var ad_scene: String = ""

    // json字符串格式
    var content: String? = null;

    init {
        setEventName("get_ad_loading_time")
        setEvent_time(eventTime)

        load_time = loadTime

        ad_scene = if(isOpenAd) "startscreen" else "rewardvideo"

        var contentBean = ContentParam(adId,0,adId,"googlead")
        content = ContentParam.toJsonStr(contentBean)
    }
}
