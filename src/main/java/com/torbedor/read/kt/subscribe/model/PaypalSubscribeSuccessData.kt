/*
 * Holds a PayPal subscription result's description, price, currency and period type.
 */
package com.torbedor.read.kt.subscribe.model

data class PaypalSubscribeSuccessData(val desc: String,
									  val price: String,
									  val currency: String,
									  val periodType: Int
)
