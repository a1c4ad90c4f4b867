/*
 * Describes the freq-page activity entrance event for a button. The content carries the given text
 * and id with type btn, and the event reports itself as a page-show event.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils

import pm.DateUtil

class ShowFreqRewardedVideoEventModel(contentStr: String, contentId: String, channerId: String) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    init {
        setEventName("get_freq_activity_entrance_content")
        setPage_type("freq")
        // An empty channerId gives the page key "none"; any other value is used as is.
        setPage_key(if (TextUtils.isEmpty(channerId)) "none" else channerId)
        block_id = "none"
        block_type = "none"
        setBlock("top")
        setEvent_time(DateUtil.timeOf(3).toString())
        setPage_arrive_key(EnterBookMallEventModel.s_page_arrive_key)
        val contentParam = ContentParam(contentStr, 0, contentId, "btn")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
