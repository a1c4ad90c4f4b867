/*
 * Wraps a single integer VIP status value.
 */
package com.torbedor.read.kt.model

data class VipStatus(
    val vipStatus: Int
)
