/*
 * Marker row with no data that reports view type 17.
 */
package com.torbedor.read.kt.bookdetail.model

class BookModelItemTabBar : IBookModelItem {
    override val type: Int get() {
        return 17
    }
}
