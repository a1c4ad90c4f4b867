/*
 * Describes a sign-in reward by its amount, expiry, multiplier and remaining days.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * multiple defaults to 1 but comes before surplusDays, which has no default, so leaving out
 * multiple means passing surplusDays by name.
 */
@Keep
data class SignReq(
    val expireTime: Int,
    val prizeAmount: String,
    val expireDateUnit: Int,
    var multiple: Int = 1,
    var surplusDays: Int,
) {
    override fun toString(): String {
        return "SignReq(expireTime=$expireTime, prizeAmount=$prizeAmount, expireDateUnit=$expireDateUnit, multiple=$multiple, surplusDays=$surplusDays)"
    }
}
