/*
 * Holds button text content together with the language it is written in.
 */
package com.torbedor.read.kt.model

data class BtnDescX(
    val content: String,
    val language: String
)
