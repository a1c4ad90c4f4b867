/*
 * Describes a compensation pop-up. It takes no arguments and fills only the popup fields, using a
 * fixed notice text as the window name and setting no page, block or content values.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowCompensateEventModels : EventModel() {

    var window_type: String? = null
    var window_config_id: String? = null
    var window_name: String? = null

    companion object {

        /**
         * Read from the clock when the companion loads; every instance passes it as its arrive
         * key.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        setEventName("popup_window")
        setPage_type("popup_window")
        window_type = "compensate"
        window_config_id = "compensate"
        window_name = "内容文案：非常抱歉，原會員訂閱已下線，我們將賠償xxx代金券到您的帳戶，以便你能繼續閱讀站內豐富的內容 感謝理解，訂閱會員權益更新後將會重新亮相，敬請期待"
        setEvent_time(DateUtil.currentTime().toString())
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
