/*
 * Divider row; data-class equality treats two dividers as equal only when their index matches.
 */
package com.torbedor.read.kt.model

data class BookModelItemDivider constructor(val index: Int) : IBookModelItem {

    override val type: Int get() {
        return TYPE_DIVIDER
    }

}
