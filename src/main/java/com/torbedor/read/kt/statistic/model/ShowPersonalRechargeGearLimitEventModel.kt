/*
 * Builds the recharge-page gear content event. Its four constructor arguments go straight into
 * ContentParam as name, number, id and type, serialized to a JSON string. page_arrive_key comes
 * from EnterRechargeEventModel. This class's own companion key is a separate load-time timestamp
 * that init does not read.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowPersonalRechargeGearLimitEventModel(
        str1: String,
        content_number: Int,
        str3: String,
        str4: String
) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_recharge_content"
        page = "充值页"
        block = "gear"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block_id = "gear"
        block_type = "gear"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
                ContentParam(
                        str1,
                        content_number, str3, str4
                )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
