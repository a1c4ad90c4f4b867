/*
 * Click event for the free rewarded ad in the reader's interstitial block. Each event is tied to a
 * book through page_key and to a chapter through its content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class adClickFreeRewardedAdInterstitialBottom(
    bookId: String,
    chapterName: String,
    chapterId: String
) : EventModel() {
    val block_id = "Interstitials"
    val block_type = "Interstitials"
    var content: String = "none"

    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"
        page_key = bookId
        event_time = DateUtil.now().toString()
        block = "Interstitials"
        // The chapter name and id go in as content, with number 0 and type "none".
        content =
            ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId, "none"))
    }

}
