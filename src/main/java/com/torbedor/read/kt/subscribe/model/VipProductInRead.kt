/*
 * Groups several VipProductCashierV2 entries into one data holder.
 */
package com.torbedor.read.kt.subscribe.model

data class VipProductInRead(
    val list: List<VipProductCashierV2>
)
