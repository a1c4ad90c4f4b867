/*
 * Sign-in total and signed flag; both have defaults, so SignTotal() means 0 and false.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SignTotal(
    val signTotalAmount: Int=0,
    var isSign: Boolean=false
) {
    override fun toString(): String {
        return "SignTotal(signTotalAmount=$signTotalAmount, isSign=$isSign)"
    }
}
