/*
 * Immutable record of one recommended book with the fixed type code 16; id, name and score are
 * required, and the other four fields may be null.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemRecommend(val bookId: String,
                                  val bookName: String,
                                  val author: String?,
                                  val desc: String?,
                                  val score: Float,
                                  val coverUrl: String?,
                                  val hotCount: String?
                                  ):IBookModelItem{


    override val type: Int
        get() = 16

}
