/*
 * Stateless item whose only data is the fixed type code 20.
 */
package com.torbedor.read.kt.bookdetail.model

class BookModelItemNoComment: IBookModelItem {

    override val type: Int
        get() = 20
}
