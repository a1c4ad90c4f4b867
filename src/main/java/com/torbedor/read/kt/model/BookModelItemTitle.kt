/*
 * Title row holding one non-null title string, reported as type 3.
 */
package com.torbedor.read.kt.model

data class BookModelItemTitle(
    val title: String
) : IBookModelItem {

    override val type: Int
        get() = 3
}
