/*
 * Parses one ranking tab: the base copies the shared slot fields, then ranking metadata is read
 * from JSON, then each element of bookList is built into a BookStoreItemRankBook. Every nested
 * book receives the same type, style, rank name, rank ID and position arguments as the tab itself,
 * so all of them report the slot's position rather than their own index in the array.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

/**
 * @Description 书城推荐位：排行 数据结构描述类
 */

class BookStoreItemRank : BookStoreItemBase() {
    var rankingRuleId: Int = 0
    var rankingId: Int = 0
    var rankingName: String? = null
    var rankingType: String? = null
    var rankingTypeName: String? = null
    var bookList: MutableList<BookStoreItemRankBook>? = null
    var isSelected = false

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
            rankingRuleId = it.optInt("rankingRuleId")
            rankingId = it.optInt("rankingId")
            rankingName = it.optString("rankingName")
            rankingType = it.optString("rankingType")
            rankingTypeName = it.optString("rankingTypeName")
            // A fresh list is made on each call, so a missing or empty bookList array leaves an
            // empty list rather than null.
            bookList = ArrayList()
            val books = it.optJSONArray("bookList")
            books?.let {
                for (i in 0 until it.length()) {
                    val book = it.optJSONObject(i)
                    bookList?.let {
                        val bookTemp = BookStoreItemRankBook()
                        bookTemp.buildFrom(book, type, style, rankName, rankId, position)
                        it.add(bookTemp)
                    }
                }
            }
        }
    }
}
