/*
 * Builds the click event for the button on the "mine" page that enters welfare rewards. Every
 * field is fixed at construction except the timestamp and visit key.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class MineEnterWelfareHomeEventModel : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_mine_content"
        page_number = "1"
        page_type = "mine"
        page = "我的"

        //[实际按钮文案][实际按钮位置][实际按钮跳转] [按钮类型]
        block_id = "midbuttons"
        block_type = "midbuttons"

        from_page_type = "mine"
        event_time = DateUtil.now().toString()
        // The visit key comes from EnterMineEventModel as it is at construction.
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
        from_page_key = "none"
        // Fixed JSON content with text "earn_rewards", index 0, id "enter_welfare" and type
        // "button".
        content =
            ContentParam.toJsonStr(ContentParam("earn_rewards", 0, "enter_welfare", "button"))
    }
}
