/*
 * Builds the click_window event for the reading-page retain dialog. The book id becomes page_key,
 * and content holds contentStr and actId under type cash_pull_new. window_type and
 * window_config_id are vals that only this init block assigns.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 点击挽留弹窗（送你x现金）
 */


class ClickCashInviteRetainDialogEvent(bookId: String, contentStr: String, actId: String) : EventModel() {
    var window_name: String = ""
    val window_type: String
    val window_config_id: String
    var content: String? = ""


    init {
        eventName = "click_window"
        page_type = "popup_window"
        from_page_type = "reading"
        page_key = bookId
        page_number = "1"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        window_name = "送你x现金"
        window_type = "stay_window_activity_cash_pull_new"
        window_config_id = "stay_window_activity_cash_pull_new"
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, actId, "cash_pull_new"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
