/*
 * Carries VIP cashier products, subscription entries and a recommendation slot; the continuous
 * monthly flag turns true once any subscription entry exists.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscriptionVipBody(
    val vip_product_cashier_list: VipProductCashierList,
    val vip_subscription_info: List<VipSubscriptionInfo>,
    val operation_rec_position: OperationRecPosition
) {
    /**
     * 是否显示连续包月
     */
    val isShowSubscribed: Boolean
        get() = vip_subscription_info.isNotEmpty()
}
