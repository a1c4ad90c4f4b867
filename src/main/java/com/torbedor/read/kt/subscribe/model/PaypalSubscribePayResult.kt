/*
 * Holds the contract id and approval URL from a PayPal subscription request; both checks only test
 * whether a field is empty.
 */
package com.torbedor.read.kt.subscribe.model

import android.text.TextUtils

/**
 * @Des: paypal
 */
data class PaypalSubscribePayResult(
    val contractId: String,
    val approvalUrl: String
) {
    /**
     * 支持以contractId为支付成功的判断条件
     */
    fun canCheckPayResult(): Boolean {
        // An empty contractId leaves nothing to check the payment against.
        return !TextUtils.isEmpty(contractId)
    }

    /**
     * 进行签约
     */
    fun needSign(): Boolean {
        // This is true only when approvalUrl is null or empty.
        return TextUtils.isEmpty(approvalUrl)
    }
}
