/*
 * Parses a single-book slot whose JSON uses generic keys: value for the ID, image for the cover
 * and text for the title, plus a nested ext object for the description, author and book type.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

/**
 * @Description 书城推荐位 单书 数据结构描述类
 */
class BookStoreItemSingleBookV : BookStoreItemBase() {
    var bookId: Int = 0
    var description: String? = null  // 简介
    var author: String? = null  // 作者
    var picUrl: String? = null
    var bookName: String? = null
    /**
     * Stays -1 only when there is no ext object; an ext object without book_type gives 0.
     */
    var bookType = -1
    var score //评分
        : String? = null

    override fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        super.buildFrom(jsonObject, type, style, rankName, rankId, position)
        jsonObject.let {
            bookId = it.optInt("value")
            try {
                // Keeps one decimal place, e.g. a score of 8.46 becomes "8.5"; any formatting
                // exception leaves score unchanged.
                score = String.format("%.1f", it.optDouble("score"))
            } catch (ignored: Exception) {
            }
            picUrl = it.optString("image")
            bookName = it.optString("text")
            val ext = it.optJSONObject("ext")
            ext?.let {
                description = it.optString("description")
                author = it.optString("author")
                bookType = it.optInt("book_type")
            }
        }

    }
}
