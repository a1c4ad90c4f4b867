/*
 * Stateless marker item whose only data is the fixed type code 7.
 */
package com.torbedor.read.kt.bookdetail.model

class BookModelItemHeader: IBookModelItem{
    override val type: Int
        get() = 7
}
