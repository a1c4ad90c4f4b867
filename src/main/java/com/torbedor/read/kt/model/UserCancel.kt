/*
 * Immutable value holder for two integer cancel fields and a nullable date.
 */
package com.torbedor.read.kt.model

data class UserCancel(
    val cancelStatus: Int,
    val cancelCountDown: Int,
    val cancelDate: String?
)
