/*
 * Shared constants for a pay-way code and two token URL-scheme prefixes.
 */
package com.torbedor.read.kt.topup.model

const val PAY_WAY_PAY_MAX_CREDIT_CARD = 127
const val PAY_MAX_CARD_TOKEN = "payMaxCardToken://"
const val MAST_CARD_TOKEN_SCHEME = "mastCardToken://"
