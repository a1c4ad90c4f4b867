/*
 * Marks a divider at a given index, and reports the fixed type code 4.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemDivider constructor(
        val index: Int): IBookModelItem{
    override val type: Int
        get() = 4
}
