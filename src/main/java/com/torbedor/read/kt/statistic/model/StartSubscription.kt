/*
 * Models the start_subscription analytics event. The amount and fee identifiers default to "none",
 * while recharge_page must be passed explicitly.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 发起订阅
 */
open class StartSubscription(
    val pay_amount: String? = "none",
    val fee_id: String? = "none",
    val inner_fee_id: String? = "none",
    val recharge_page: String?
) : EventModel() {

    val recharge_type = "36" // 订阅的充值类型

    init {
        eventName = "start_subscription"
        event_time = DateUtil.now().toString()
    }
}
