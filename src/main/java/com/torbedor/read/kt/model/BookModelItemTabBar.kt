/*
 * Tab bar row item whose type getter always returns 17.
 */
package com.torbedor.read.kt.model

class BookModelItemTabBar : IBookModelItem {

    override val type: Int
        get() = 17
}
