/*
 * Holds a success flag that reads false when no value is supplied.
 */
package com.torbedor.read.kt.model

data class Successful(
    val successful: Boolean = false
)
