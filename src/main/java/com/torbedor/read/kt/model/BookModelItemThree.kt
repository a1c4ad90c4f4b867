/*
 * Row holding a non-null list of RecommendItem values, reported as type 5.
 */
package com.torbedor.read.kt.model

data class BookModelItemThree(val list: List<RecommendItem>) : IBookModelItem {

    override val type: Int
        get() = 5
}
