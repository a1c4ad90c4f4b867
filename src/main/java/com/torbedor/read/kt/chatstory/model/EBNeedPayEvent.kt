/*
 * An event object that carries one VIP item string and compares by value.
 */
package com.torbedor.read.kt.chatstory.model

data class EBNeedPayEvent(
    val vipItem: String
)
