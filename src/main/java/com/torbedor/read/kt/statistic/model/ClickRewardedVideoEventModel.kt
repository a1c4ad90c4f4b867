/*
 * Records a confirm click in the reader's rewarded-video popup. The caller supplies the arrive
 * key, and the first argument becomes the content text.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import pm.DateUtil

/**
 * 功能：点击广告弹窗确定按钮
 */
class ClickRewardedVideoEventModel(avaiable:String,bookid:Int,p_arrive_key:String) : EventModel() {
    var window_name:String?=null
    var window_type:String?=null
    var window_config_id:String?=null
    var content:String?=null
    init {
        eventName = "click_window"
        page_type="popup_window"
        page_key =  "readpage_reward_activity"
        window_name="readpage_reward_activity"
        window_type="readpage_reward_activity"
        window_config_id="readpage_reward_activity"
        page = "弹窗"
        event_time = DateUtil.now().toString()
        page_arrive_key = p_arrive_key
        // A local var shadows the parameter so it can be replaced: a null or empty value becomes
        // "sure", so content is never built from an empty string.
        var avaiable=avaiable
        if(TextUtils.isEmpty(avaiable))
            avaiable="sure"
        // The same text fills the first and third content values, so "sure" gives
        // ContentParam("sure", 0, "sure", "button").
        content= ContentParam.toJsonStr(ContentParam(avaiable,0, avaiable, "button"))
    }

    /**
     * Returns true so this event counts as a popup window event.
     */
    override fun isPopWindowEvent(): Boolean = true
}
