/*
 * Value holder for one sign-in activity: rules, titles, id, coin amount and re-sign count.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class SignActivity(
    val reSignNum: Int,
    val signRule: textList,
    val reSignRule: String,
    val actName: String,
    val subtitle: String,
    val id: Int,
    val coinNum: Int,
)
