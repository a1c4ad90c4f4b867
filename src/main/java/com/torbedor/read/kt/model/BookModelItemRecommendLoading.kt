/*
 * Placeholder item with a mutable index and error flag, reported as type 15.
 */
package com.torbedor.read.kt.model

class BookModelItemRecommendLoading(
    var index: Int,
    var isError: Boolean
) : IBookModelItem {

    override val type: Int
        get() = 15
}
