/*
 * Holds two separate mutable lists, one of Int ids and one of String names.
 */
package com.torbedor.read.kt.model

data class DisplayCategory(
    val id: MutableList<Int>,
    val name: MutableList<String>
)
