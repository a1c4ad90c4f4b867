/*
 * Builds the click event for the compensation popup. The constructor fills in fixed window
 * identifiers, the notice text, the current time and a JSON payload for the claim button. It also
 * marks the event as a popup-window event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickCompensateEventModel : EventModel() {
    var window_name: String?
    var window_type: String?
    var window_config_id: String?
    var content: String?

    init {
        eventName = "click_window"

        window_name = "内容文案：非常抱歉，原會員訂閱已下線，我們將賠償xxx代金券到您的帳戶，以便你能繼續閱讀站內豐富的內容 感謝理解，訂閱會員權益更新後將會重新亮相，敬請期待"
        window_type = "compensate"
        window_config_id = "compensate"

        page_type = "popup_window"
        event_time = DateUtil.now().toString()
        // Uses the arrival key from ShowRecommendBookEventModel, not the s_page_arrive_key kept in
        // this class's companion.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam("領取代金券", 0, "sure", "button"))
    }

    override fun isPopWindowEvent():Boolean {
        return true
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString();
    }

}
