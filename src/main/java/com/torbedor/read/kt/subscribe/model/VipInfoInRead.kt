/*
 * Holds VIP pay type, status and expiry; all but payType stay mutable, and expireDays defaults to
 * zero.
 */
package com.torbedor.read.kt.subscribe.model

data class VipInfoInRead(
    val payType: Int,
    var vipStatus: Int,
    var expireDays: Int? = 0,//过期天数
    var expireTime: String?,//过期时间
)
