/*
 * Status entry keeping prices, times, status and word count as plain strings; type 6.
 */
package com.torbedor.read.kt.model

data class BookModelItemStatus(
    val price: String,
    val discountPrice: String,
    val endTime: String,
    val status: String,
    val wordsCount: String,
    val addedTime: String
) : IBookModelItem {

    override val type: Int
        get() = 6
}
