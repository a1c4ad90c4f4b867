/*
 * Pair of strings, DesKey and Data, carried as AccountRegisterBody's token field.
 */
package com.torbedor.read.kt.account.model

data class AccountToken(
    val DesKey: String,
    val Data: String
)
