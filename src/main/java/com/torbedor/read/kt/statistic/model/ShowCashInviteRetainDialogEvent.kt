/*
 * Describes the cash-invite retain dialog shown from the reading page. The window type and config
 * id are fixed, and the book id becomes the page key. The title and activity id go into the
 * serialized content with type cash_pull_new.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowCashInviteRetainDialogEvent(bookId: String, title: String, actId: String) : EventModel() {

    var window_name: String = ""
    val window_type: String = "stay_window_activity_cash_pull_new"
    val window_config_id: String = "stay_window_activity_cash_pull_new"
    var content: String = ""

    init {
        setEventName("popup_window")
        setFrom_page_type("reading")
        setPage_type("popup_window")
        setPage_key(bookId)
        setPage_number("1")
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        window_name = "送你x现金"
        val contentParam = ContentParam(title, 0, actId, "cash_pull_new")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
