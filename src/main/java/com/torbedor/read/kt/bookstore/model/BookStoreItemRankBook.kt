/*
 * Parses one book inside a ranking or aggregate slot, and mirrors its numeric ID into the
 * inherited string book ID.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

/**
 * @Description 书城推荐位：排行书 数据结构描述类
 */

class BookStoreItemRankBook : BookStoreItemBase() {
    var bookId: Int = 0
    var bookName: String? = null
    var tag: String? = null
    var picUrl: String? = null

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
            bookId = it.optInt("bookId")
            // A missing bookId yields optInt's 0, so the string becomes "0"; an ID of 1024 becomes
            // "1024".
            mBookID = bookId.toString()
            bookName = it.optString("bookName")
            picUrl = it.optString("picUrl")
            tag = it.optString("tag")
        }
    }
}
