package com.torbedor.read.kt.model

import java.io.Serializable

/**
 * A category tag of a book, as the book detail lists them.
 */
data class Tag(
    val name: String
) : Serializable
