/*
 * Holds a success value as an integer that defaults to zero when not supplied.
 */
package com.torbedor.read.kt.model

data class SuccessfulInt(
    val successful: Int = 0
)
