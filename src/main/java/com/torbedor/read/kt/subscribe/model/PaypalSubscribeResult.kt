/*
 * Pairs an integer status code with a PaypalSubscribeSuccessData payload.
 */
package com.torbedor.read.kt.subscribe.model

data class PaypalSubscribeResult(
    val status: Int,
    val successData: PaypalSubscribeSuccessData
) {
}
