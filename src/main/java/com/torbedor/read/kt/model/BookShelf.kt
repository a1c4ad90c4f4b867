/*
 * Carries a single show_dot Int that defaults to zero when not given.
 */
package com.torbedor.read.kt.model

data class BookShelf(
    val show_dot: Int = 0
)
