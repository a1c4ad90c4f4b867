/*
 * Immutable holder of three integers: an id, an amount and a user amount.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptBoxBean(
    val amount: Int,
    val id: Int,
    val userAmount: Int
)
