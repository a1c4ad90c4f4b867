/*
 * Builds the analytics event for showing the reader's top invite banner for one book. The
 * constructor sets every field, reuses EnterReadPage's arrive key and stores a JSON content
 * payload.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowReadInviteBannerEventModel : EventModel {

    var block_id: String? = null
    var block_type: String? = null
    var isCashType = false
    var content //内容
    : String? = null

    constructor(bookId: String, isCashType: Boolean) : super() {
        this.isCashType = isCashType
        eventName = "get_readpage_banner_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = "Top Banner"
        block_id = "orderplungin"
        block_type = "orderplungin"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // isCashType only changes the content id: true gives "cash_invite_code" and false gives
        // "invite_code". The content text is always "none" and the number is always 0.
        var contentParam = ContentParam(
            "none", 0,
            if (this.isCashType) "cash_invite_code" else "invite_code", "banner"
        )
        content = ContentParam.toJsonStr(contentParam)
    }
}
