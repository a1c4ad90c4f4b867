/*
 * Fills an object from one JSON entry plus its enclosing block's metadata.
 */
package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

interface IDataBuilder {
    fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int)
}
