/*
 * Records a tap on the bookstore's top activity entrance for a rewarded video. The caller passes
 * the label, content id, channel id and arrival key directly instead of this class reading another
 * model's shared key.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import pm.DateUtil

class ClickFreqRewardedVideoEventModel(contentStr:String,contentId:String,channerId:String,p_arrive_key:String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_freq_activity_entrance_content"
        page_type = "freq"
        event_time = DateUtil.now().toString()
        page_arrive_key = p_arrive_key
        // TextUtils.isEmpty treats an empty string as empty, so a blank channel id is reported as
        // "none".
        page_key = if (TextUtils.isEmpty(channerId)) "none" else channerId
        block_id = "none"
        block_type = "none"
        block = "top"
        content = ContentParam.toJsonStr(ContentParam(contentStr,0,contentId,"btn"))
    }
    override fun isPageShowEvent():Boolean {
        return true
    }

}
