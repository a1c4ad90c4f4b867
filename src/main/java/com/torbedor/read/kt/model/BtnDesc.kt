/*
 * Pairs an optional button label with the user's reading status string.
 */
package com.torbedor.read.kt.model

data class BtnDesc(
    var btnDesc: String?,
    val userReadStatus: String
)
