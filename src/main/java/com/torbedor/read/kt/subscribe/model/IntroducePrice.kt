/*
 * Holds a price as a currency string and a float amount; equality requires both fields to match.
 */
package com.torbedor.read.kt.subscribe.model

data class IntroducePrice(
    val currency: String,
    val amount: Float
) {
    override fun equals(other: Any?): Boolean {
        return other != null && other is IntroducePrice && currency == other.currency && amount == other.amount
    }
}
