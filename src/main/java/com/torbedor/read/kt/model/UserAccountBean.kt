/*
 * Immutable account data holding names, an avatar, integer balance and voucher amounts, and an
 * expiry string.
 */
package com.torbedor.read.kt.model

data class UserAccountBean(
    val avatar: String,
    val coin_balance:  Int,
    val expire_at :String,
    val name  :String,
    val nick  :String,
    val voucher_amount : Int

)
