/*
 * Holds a subscription product's id, display name and status code; status 1 means it is available.
 */
package com.torbedor.read.kt.subscribe.model

data class VipSubscriptionInfoInMine(val productId: String,
                                     val nameShow: String,
                                     val vipStatus: Int) {
    fun isAvailable() = vipStatus == 1
}
