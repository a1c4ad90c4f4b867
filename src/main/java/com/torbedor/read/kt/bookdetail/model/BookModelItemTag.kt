/*
 * Wraps a nullable tag list as a view type 2 row.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.Tag

data class BookModelItemTag(
    val tags: List<Tag>?
) : IBookModelItem {

    override val type: Int get() {
        return 2
    }
}
