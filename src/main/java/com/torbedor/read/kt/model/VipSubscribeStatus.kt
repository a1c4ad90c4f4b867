/*
 * Holds a user's VIP status, which may be null when absent.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class VipSubscribeStatus(
    val vipStatus: Int?, // 1-开通 0-未开通
    val userId: String,
) {
}
