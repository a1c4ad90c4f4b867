/*
 * Bundles a data string, optional VIP info and cashier info for a subscription.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SubscribeVipInfo(
    val data: String,
    val vip_info: VipInfo?,
    val cashier_list: CashierInfo
)
