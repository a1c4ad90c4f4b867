/*
 * Root of the bookstore item models: it copies the slot's style, type, rank name, rank ID and
 * position into inherited fields, and each subclass calls it before reading its own JSON keys.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONObject

/**
 * @Description 书城项目最底层 数据结构描述类
 */

open class BookStoreItemBase : BaseStoreItemBean(), IDataBuilder {
    override fun buildFrom(
        jsonObject: JSONObject,
        type: String,
        style: String,
        rankName: String,
        rankId: String,
        position: Int
    ) {
        mStyle = style
        mRankStyle = style
        mRankType = type
        mRankName = rankName
        mRankID = rankId
        mDataPosition = position
    }
}
