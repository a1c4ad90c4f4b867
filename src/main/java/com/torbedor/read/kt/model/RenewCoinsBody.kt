/*
 * Bundles a nullable RenewCoinV2 list, a required UserInfo and a nullable UserRenewInfo.
 */
package com.torbedor.read.kt.model

data class RenewCoinsBody(
    val renewCoinList: List<RenewCoinV2>?,
    val userInfo: UserInfo,
    val userRenewInfo: UserRenewInfo?
)
