/*
 * Holds one product entry as immutable ids and introductory-price data, display strings that
 * callers may reassign, and a selection flag.
 */
package com.torbedor.read.kt.subscribe.model

import com.torbedor.read.kt.model.PkMineTitleShow
import com.torbedor.read.kt.model.PkRightShow

/**
 * Of the reassignable display fields, only pkMineButtonShow is non-null.
 */
data class VipProductCashierV2(
    val productId: String,
    val externalProductId: String,
    val isIntroducePriceAllowed: Boolean?,
    val introducePrice: IntroducePrice?,
    var pkTitleShow: List<SubscriptionTitleShow>?,
    var pkUpperShow: String?,
    var pkAmountShow: String?,
    var pkLowerShow: String?,
    var pkButtonShow: String?,
    var introducePriceShow: String?,
    var pkRightShow: ArrayList<PkRightShow>?,
    var pkMineTitleShow: List<PkMineTitleShow>?,
    var pkMineButtonShow: String,
    var pkIconShow: String?,
    var pkEntryShow: String?,
    var pkBottomIconShow: String?,
    val selectItem: Boolean
)
