/*
 * Item with an optional url and a list of gifts that is never null.
 */
package com.torbedor.read.kt.opt.activity.model

data class NewUserRechargeItem(
    val url: String?,
    val giftList: MutableList<NewUserRechargeGift>,
)
