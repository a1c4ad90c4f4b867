/*
 * Carries the string fields of a PayPal subscription agreement record and has no behaviour of its
 * own.
 */
package com.torbedor.read.kt.subscribe.model

data class PaypalSubscribeAgreementResult(
    val contractId: String,
    val status: String,
    val agreementType: String,
    val outContractId: String,
    val userId: String,
    val outUserId: String,
    val agreementId: String,
    val env: String
) {
}
