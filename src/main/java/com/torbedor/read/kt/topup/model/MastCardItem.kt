/*
 * A plain value holder for a card token, number, type code and mutable time.
 */
package com.torbedor.read.kt.topup.model

data class MastCardItem(val token: String, val number: String, val cardType: Int, var time: Long)
