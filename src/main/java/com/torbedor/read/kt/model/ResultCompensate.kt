/*
 * Pairs an integer code with a string body; equality compares both.
 */
package com.torbedor.read.kt.model

data class ResultCompensate(
    val code: Int,
    val body: String
)
