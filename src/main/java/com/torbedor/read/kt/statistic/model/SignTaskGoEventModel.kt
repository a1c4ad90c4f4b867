/*
 * Records a tap on a sign-page task's go button as click_sign_content, taking its arrive key from
 * EnterSignEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 签到任务 点击事件
 */
class SignTaskGoEventModel(taskId: String, blockName: String?) : EventModel() {
    var block_type: String? = "task"
    var block_id: String? = taskId.toString()
    var content: String? = ContentParam.toJsonStr(ContentParam("go", 0, "go", "button"))

    init {
        eventName = "click_sign_content"
        page_type = "sign"
        page_key = "none"
        page_number = "1"
        page = "签到页"
        // A null blockName is reported as none.
        block = blockName ?: "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterSignEventModel.s_page_arrive_key
    }
}
