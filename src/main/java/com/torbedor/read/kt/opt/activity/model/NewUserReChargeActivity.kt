/*
 * Status, url and amount all have defaults, so it can be built with no arguments.
 */
package com.torbedor.read.kt.opt.activity.model

data class NewUserReChargeActivity(
    val status: Boolean = true,
    val url: String = "",
    val amount: Int = 10
)
