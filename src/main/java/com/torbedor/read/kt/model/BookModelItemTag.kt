/*
 * Tag row wrapping a nullable tag list, reported as type 2.
 */
package com.torbedor.read.kt.model

data class BookModelItemTag(val tags: List<Tag>?) : IBookModelItem {

    override val type: Int
        get() = 2
}
