/*
 * Carries subscription period and amount data, plus a usability check.
 */
package com.torbedor.read.kt.subscribe.model

data class VipSubscriptionInfo(
    val productId: String,
    val nameShow: String,
    val vipStatus: Int,
    val periodStartTime: Long,
    val periodExpireTime: Long,
    val remainAmount: Int,
    val receivedAmount: Int,
    val cycleType: Int
) {
    /**
     * True only if vipStatus is 1, productId is non-empty and periodExpireTime is positive; for
     * example, status 1 with expire time 0 gives false.
     */
    fun isAvailable(): Boolean {
        return if (vipStatus == 1) {
            if (productId.isNotEmpty() && periodExpireTime > 0L) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
