/*
 * Item with type code 15 whose index and error flag stay mutable after creation.
 */
package com.torbedor.read.kt.bookdetail.model

class BookModelItemRecommendLoading(var index: Int, var isError: Boolean):IBookModelItem{

    override val type: Int
        get() = 15

}
