/*
 * Holds one bookstore entry, filled from a JSON object by the buildFrom factory.
 */
package com.torbedor.read.kt.model

import org.json.JSONObject

class BookStoreCommonItemBean {
    var id: Int = 0
    var name: String? = null
    var link_url: String? = null
    var pic_url: String? = null
    var order_id: Int = 0
    var tag: String? = null

    companion object {
        @JvmStatic
        fun buildFrom(jsonObject: JSONObject): BookStoreCommonItemBean {
            val bean = BookStoreCommonItemBean()
            // A missing or non-numeric key gives 0 for the Int fields, and a missing string key
            // gives an empty string instead of null.
            bean.id = jsonObject.optInt("id")
            bean.name = jsonObject.optString("name")
            bean.link_url = jsonObject.optString("link_url")
            bean.pic_url = jsonObject.optString("pic_url")
            bean.order_id = jsonObject.optInt("order_id")
            return bean
        }
    }
}
