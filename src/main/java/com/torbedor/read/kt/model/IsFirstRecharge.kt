/*
 * @Keep stops code shrinking from removing or renaming this one-flag class.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class IsFirstRecharge(
    val is_first_recharge: Boolean
)
