/*
 * Holds a book's tag and update time; @Keep protects it from code shrinking.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class BookTag(
    val bookId: String?,
    val tag: String?,
    val bookUpdateTime: Long?,
)
