/*
 * Immutable record of six text fields (two prices, end time, status, word count and added time)
 * with the fixed type code 6.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemStatus(val price: String,
                               val discountPrice: String,
                               val endTime: String,
                               val status: String,
                               val wordsCount: String,
                               val addedTime: String
                               ):IBookModelItem{


    override val type: Int
        get() = 6

}
