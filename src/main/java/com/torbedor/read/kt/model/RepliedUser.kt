/*
 * Immutable pair of non-null strings, name and nick, compared by value.
 */
package com.torbedor.read.kt.model

data class RepliedUser(
    val name:String,
    val nick:String
)
