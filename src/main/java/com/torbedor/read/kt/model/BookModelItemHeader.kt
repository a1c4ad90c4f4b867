/*
 * Header row item whose type getter always returns the constant 7.
 */
package com.torbedor.read.kt.model

class BookModelItemHeader : IBookModelItem {

    override val type: Int
        get() = 7
}
