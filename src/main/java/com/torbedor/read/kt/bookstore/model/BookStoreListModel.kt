/*
 * Builds a list model of one item type from a JSON array. The static builder copies the slot
 * fields onto the list. Then, for each array element that is a JSON object, it creates an instance
 * of the given class through its no-argument constructor and lets that instance fill itself via
 * buildFrom.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONArray

/**
 * @Description 书城推荐位 列表 数据结构描述类
 */

class BookStoreListModel<T> : BaseStoreItemBean() {

    var datas: MutableList<T>? = null

    companion object {
        @JvmStatic
        fun <V : IDataBuilder> buildListModel(
            jsonArray: JSONArray,
            type: String,
            style: String,
            rankName: String,
            rankId: String,
            position: Int,
            clazz: Class<V>,
        ): BookStoreListModel<V> {
            val listModel = BookStoreListModel<V>()
            listModel.mStyle = style
            listModel.mRankType = type
            listModel.mRankName = rankName
            listModel.mRankStyle = style
            listModel.mRankID = rankId
            listModel.mDataPosition = position
            listModel.datas = ArrayList<V>()
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(i)
                // Elements that are not objects give null and are skipped; e.g. [object, "x",
                // object] yields two items.
                jsonObject?.let {
                    // 通过反射创建条目，失败的条目直接跳过
                    runCatching {
                        val creator = clazz.getDeclaredConstructor()
                        creator.isAccessible = true
                        // apply runs buildFrom before add, so an item whose parsing throws is
                        // never added, and runCatching moves on to the next element.
                        listModel.datas?.add(creator.newInstance().apply {
                            buildFrom(jsonObject, type, style, rankName, rankId, position)
                        })
                    }
                }
            }
            return listModel
        }
    }
}
