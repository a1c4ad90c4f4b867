/*
 * Pairs a payment type with a recharge type and an optional tag.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribePayType(val payType:Int,val rechargeType: Int,val tag: String?)
