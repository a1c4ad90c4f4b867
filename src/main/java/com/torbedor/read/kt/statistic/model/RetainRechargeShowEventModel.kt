/*
 * Builds the display event for the top tip on the recharge page. The caller's tag, id and type go
 * into the content JSON with the number fixed at 0.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class RetainRechargeShowEventModel(
    tag: String,
    content_id: String,
    content_type: String,
) : EventModel() {
    var block_id: String?
    var block_type: String?
    var content: String?

    init {
        setEventName("get_recharge_content")
        setPage_type("recharge")
        setPage_key("none")
        setPage_number("1")
        block_id = "top_tip"
        block_type = "tip"
        setEvent_time(DateUtil.now().toString())
        // The arrive key comes from the reading page rather than any recharge page key, so the
        // event is linked to the reading visit.
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        content = ContentParam.toJsonStr(
            ContentParam(
                tag, 0, content_id, content_type
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
