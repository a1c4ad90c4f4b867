/*
 * Row holding a single title string, reported as view type 3.
 */
package com.torbedor.read.kt.bookdetail.model

data class BookModelItemTitle(
    val title: String
): IBookModelItem {
    override val type: Int get() {
        return 3
    }
}
