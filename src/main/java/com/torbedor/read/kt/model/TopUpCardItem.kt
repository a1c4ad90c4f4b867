/*
 * Holds one top-up card record as an immutable data class, whose equality, hashCode and copy cover
 * all twenty fields; the time fields are kept as Strings, not parsed.
 */
package com.torbedor.read.kt.model

/**
 * Only key, id, expireTime, discount, grantTime, voucherLimitValue, status and origin are
 * non-null, and no field has a default, so every argument must be passed.
 */
data class TopUpCardItem(
    val key: String,
    val id: Int,
    val originId: Int?,
    val expireTime: String,
    val discount: Float,
    val version: String?,
    val voucherDesc: String?,
    val user: String?,
    val grantType: Int?,
    val voucherLimitType: Int?,
    val grantTime: String,
    val voucherName: String?,
    val voucherType: Int?,
    val area: String?,
    val channel: String?,
    val useTime: String?,
    val local: String?,
    val voucherLimitValue: String,
    val status: Int,
    val origin: String
)
