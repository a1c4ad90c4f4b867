/*
 * One day of sign-in data; only signStatus is var, so a day's status can change in place.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SignDate(
    var signStatus: Int,
    val currentGift: String,
    val isToday: Int,
    val signDate: String,
) {
    override fun toString(): String {
        return "SignDate(signStatus=$signStatus, currentGift=$currentGift, isToday=$isToday, signDate=$signDate)"
    }
}
