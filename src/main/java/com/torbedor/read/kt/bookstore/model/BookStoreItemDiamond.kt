/*
 * Parses one diamond-area entry: after the base copies the shared slot fields, it reads the ID,
 * name, link, picture and order from the entry's JSON.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

/**
 * @Description 书城推荐位：金刚区 数据结构描述类
 */

class BookStoreItemDiamond : BookStoreItemBase() {
    var id: Int = 0
    var name: String? = null
    var linkUrl: String? = null
    var picUrl: String? = null
    var orderId: Int = 0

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
            // Missing keys give the org.json defaults, 0 for the integers and an empty string for
            // the texts, so none of these fields end up null.
            id = it.optInt("id")
            name = it.optString("name")
            linkUrl = it.optString("linkUrl")
            picUrl = it.optString("picUrl")
            orderId = it.optInt("orderId")
        }
    }
}
