/*
 * Pairs a book id string with its picture URL, and can be serialized.
 */
package com.torbedor.read.kt.model

import java.io.Serializable

data class BookCover(
    val book_id: String,
    val pic_url: String
) : Serializable
