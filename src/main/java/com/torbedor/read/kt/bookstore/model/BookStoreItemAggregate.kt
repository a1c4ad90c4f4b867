/*
 * Fills an aggregate recommendation slot from JSON: the base class copies the shared slot fields,
 * then the slot's own fields are read, then an optional nested book object is parsed as a rank
 * book.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

/**
 * @Description 书城推荐位：聚合多种模板 数据结构描述类
 */

class BookStoreItemAggregate : BookStoreItemBase() {
    var type: String? = null
    var resourceId: Int = 0
    var resourceName: String? = null
    var book: BookStoreItemRankBook? = null

    override fun buildFrom(
        jsonObject: JSONObject,
        type: String,
        style: String,
        rankName: String,
        rankId: String,
        position: Int
    ) {
        super.buildFrom(jsonObject, type, style, rankName, rankId, position)
        jsonObject.let {
            resourceId = it.optInt("resourceId")
            resourceName = it.optString("resourceName")
            // The property is set from JSON here, but the type passed to the nested book below is
            // the method parameter, which shadows this property.
            this.type = it.optString("type")
            val booksObject: JSONObject? = it.optJSONObject("book")
            booksObject?.let {
                val bookTemp = BookStoreItemRankBook()
                bookTemp.buildFrom(it, type, style, rankName, rankId, position)
                book = bookTemp
            }
            // With no book object the ID stays empty; with one, e.g. bookId 57 gives "57".
            mBookID = book?.bookId?.toString() ?: ""
        }
    }
}
