/*
 * Models the subscription_failure event with the same amount, fee and page fields as
 * start_subscription. It adds failure type and code fields that callers assign after construction
 * and that are empty by default.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 订阅失败
 */
class SubscriptionFailure(
    val pay_amount: String? = "none",
    val fee_id: String? = "none",
    val inner_fee_id: String? = "none",
    val recharge_page: String?
) : EventModel() {
    val recharge_type = "36" // 订阅的充值类型
    var pay_failure_type: String? = ""
    var pay_failure_code: String? = ""
    
    init {
        eventName = "subscription_failure"
        event_time = DateUtil.now().toString()
    }
}
