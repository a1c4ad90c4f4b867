/*
 * Builds a bookstore section from a JSON object. The factory copies the ranking metadata onto the
 * base store item, then turns each object in the "items" and "titles" arrays into a
 * BookStoreCommonItemBean. After buildFrom, both lists are non-null, even when the arrays are
 * missing.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONObject

class BookStoreCommonBean : BaseStoreItemBean() {
    var titles: MutableList<BookStoreCommonItemBean>? = null
    var datas: MutableList<BookStoreCommonItemBean>? = null

    companion object {

        @JvmStatic
        fun buildFrom(
            dataJo: JSONObject, type: String,
            style: String, name: String, rankId: String, position: Int
        ): BookStoreCommonBean {
            val bean = BookStoreCommonBean()
            bean.mStyle = type
            bean.mRankType = type
            bean.mRankName = name
            bean.mRankStyle = style
            bean.mRankID = rankId
            // The lists are created before parsing, so a section with no "items" or "titles" array
            // still gets empty lists instead of null.
            bean.datas = ArrayList()
            bean.titles = ArrayList()
            bean.mDataPosition = position

            val dataArray = dataJo.optJSONArray("items")
            if (dataArray != null) {
                for (i in 0 until dataArray.length()) {
                    // Entries that are not objects are skipped, so for ["a", {...}] only one item
                    // is added, and the objects keep their array order.
                    val jsonObject = dataArray.optJSONObject(i)
                    if (jsonObject != null) {
                        bean.datas?.add(BookStoreCommonItemBean.buildFrom(jsonObject))
                    }
                }
            }
            val titleArray = dataJo.optJSONArray("titles")
            if (titleArray != null) {
                for (i in 0 until titleArray.length()) {
                    val jsonObject = titleArray.optJSONObject(i)
                    if (jsonObject != null) {
                        bean.titles?.add(BookStoreCommonItemBean.buildFrom(jsonObject))
                    }
                }
            }
            return bean
        }
    }
}
