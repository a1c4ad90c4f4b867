/*
 * Models the subscription_success event with the subscription fields and the fixed recharge type.
 * It adds a token field that callers set after construction and that is empty by default.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 订阅成功
 */
class SubscriptionSuccess(
    val pay_amount: String? = "none",
    val fee_id: String? = "none",
    val inner_fee_id: String? = "none",
    val recharge_page: String?
) : EventModel() {
    val recharge_type = "36" // 订阅的充值类型
    var token: String? = ""

    init {
        eventName = "subscription_success"
        event_time = DateUtil.now().toString()
    }
}
