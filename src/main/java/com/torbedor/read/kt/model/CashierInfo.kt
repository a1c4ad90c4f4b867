/*
 * Wraps an optional list of cashier products; @Keep protects it from shrinking.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

@Keep
data class CashierInfo(
    val list: List<VipProductCashierV2>?,
)
