/*
 * Turns one JSON block of the home bookstore into a list model and appends it to the caller's bean
 * list, picking the model class by the block's type string. parseData is the entry point. For
 * "ranking", "aggregate" and the single-book vertical "section" style, it builds a
 * BookStoreListModel that carries the block's name, rank id and position. It then fills that model
 * with one item per JSON object, each created by reflection and filled through buildFrom. Other
 * types and styles, missing arrays and empty arrays add nothing.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import org.json.JSONObject

class HomeDataParseHelper {

    companion object {
        /**
         * Builds a bar header bean with the fixed style "STYLE_BAR" and the more flag set. It
         * appends the bean to beans and also returns it, so the caller can adjust it further.
         */
        @JvmStatic
        private fun addItemBarBean(
            beans: MutableList<BaseStoreItemBean>,
            name: String?,
            type: String,
            style: String,
            rankId: String,
            position: Int,
        ): StoreItemBarBean {
            val storeItemBarBean = StoreItemBarBean()
            storeItemBarBean.mStyle = "STYLE_BAR"
            storeItemBarBean.mDataPosition = position
            storeItemBarBean.mRankName = name
            storeItemBarBean.mRankID = rankId
            storeItemBarBean.mRankType = type
            storeItemBarBean.mRankStyle = style
            storeItemBarBean.setMore(true)
            beans.add(storeItemBarBean)
            return storeItemBarBean
        }

        /**
         * Appends at most one list model to beans. name comes from optString, so a missing "name"
         * key gives an empty string rather than null. For ranking and aggregate, mStyle and
         * mRankStyle are both set to type; sections use "section" and the given style instead.
         */
        @JvmStatic
        fun parseData(
            beans: MutableList<BaseStoreItemBean>,
            dataJo: JSONObject,
            type: String,
            style: String,
            rankId: String,
            position: Int,
        ) {
            val name = dataJo.optString("name")
            when (type) {
                "ranking" -> {
                    // The array is read under the key equal to type, so a ranking block must hold
                    // its items under "ranking".
                    val itemArray = dataJo.optJSONArray(type)
                    if (itemArray != null) {
                        if (itemArray.length() > 0) {
                            // This model is added as soon as the array is non-empty, even if every
                            // element fails to parse. It can therefore reach beans with an empty
                            // datas list.
                            val listBean = BookStoreListModel<BookStoreItemRank>().apply {
                                mStyle = type
                                mRankType = type
                                mRankName = name
                                mRankStyle = type
                                mRankID = rankId
                                mDataPosition = position
                                datas = mutableListOf()
                            }
                            for (i in 0 until itemArray.length()) {
                                val childJo = itemArray.optJSONObject(i)
                                if (childJo != null) {
                                    // Any exception from the reflective constructor or from
                                    // buildFrom is swallowed. buildFrom runs inside apply before
                                    // add, so a failing item is simply left out and the loop goes
                                    // on.
                                    runCatching {
                                        // Setting isAccessible lets the no-argument constructor be
                                        // called even when it is not public.
                                        BookStoreItemRank::class.java.getDeclaredConstructor().let {
                                            it.isAccessible = true
                                            listBean.datas?.add(
                                                it.newInstance().apply {
                                                    buildFrom(
                                                        childJo,
                                                        type,
                                                        type,
                                                        name,
                                                        rankId,
                                                        position
                                                    )
                                                })
                                        }
                                    }
                                }
                            }
                            beans.add(listBean)
                        }
                    }
                }

                "aggregate" -> {
                    val array = dataJo.optJSONArray(type)
                    if (array != null) {
                        if (array.length() > 0) {
                            val listBean = BookStoreListModel<BookStoreItemAggregate>().apply {
                                mStyle = type
                                mRankType = type
                                mRankName = name
                                mRankStyle = type
                                mRankID = rankId
                                mDataPosition = position
                                datas = mutableListOf()
                            }
                            loop@ for (i in 0 until array.length()) {
                                // Entries that are not JSON objects are skipped through the
                                // labeled continue.
                                val objectJO = array.optJSONObject(i) ?: continue@loop
                                runCatching {
                                    BookStoreItemAggregate::class.java.getDeclaredConstructor()
                                        .let {
                                            it.isAccessible = true
                                            listBean.datas?.add(
                                                it.newInstance().apply {
                                                    buildFrom(
                                                        objectJO,
                                                        type,
                                                        type,
                                                        name,
                                                        rankId,
                                                        position
                                                    )
                                                })
                                        }
                                }
                            }
                            //只保留4的整数倍个item，去掉末尾多余的
                            if (listBean.datas != null && listBean.datas?.size!! > 0) {
                                // Worked example: with 10 parsed items, 10 % 4 = 2, so j runs from
                                // 10 down to 9 and drops the elements at indices 9 and 8, leaving
                                // 8. The range bounds are computed once, before any removal. With
                                // 3 items, j runs from 3 down to 1 and the list is emptied, yet
                                // the model is still added below, because the size check ran
                                // before trimming.
                                if (listBean.datas?.size!! % 4 > 0) {
                                    val listSize = listBean.datas!!.size
                                    for (j in listSize downTo listBean.datas!!.size - (listSize % 4) + 1) {
                                        // remove is given the element rather than an index, so the
                                        // first element equal to datas[j - 1] is the one removed.
                                        listBean.datas?.remove(listBean.datas?.get(j - 1))
                                    }
                                }
                                // Unlike ranking and section, the aggregate model is added only
                                // when at least one item parsed.
                                beans.add(listBean)
                            }
                        }
                    }
                }

                "section" -> {
                    // Only the single-book vertical row style is handled; every other section
                    // style adds nothing.
                    when (style) {
                        "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> {
                            // Sections read their entries from "items", not from a key named after
                            // type.
                            val items = dataJo.optJSONArray("items")
                            if (items != null) {
                                if (items.length() > 0) {
                                    val listModel = BookStoreListModel<BookStoreItemSingleBookV>().apply {
                                        mStyle = style
                                        mRankType = "section"
                                        mRankName = name
                                        mRankStyle = style
                                        mRankID = rankId
                                        mDataPosition = position
                                        datas = mutableListOf()
                                    }
                                    for (i in 0 until items.length()) {
                                        val itemJO = items.optJSONObject(i) ?: continue
                                        runCatching {
                                            BookStoreItemSingleBookV::class.java
                                                .getDeclaredConstructor()
                                                .let {
                                                    it.isAccessible = true
                                                    listModel.datas?.add(
                                                        it.newInstance().apply {
                                                            // Items here get "section" as type and the real
                                                            // style, whereas the other branches pass type for
                                                            // both.
                                                            buildFrom(
                                                                itemJO,
                                                                "section",
                                                                style,
                                                                name,
                                                                rankId,
                                                                position
                                                            )
                                                        })
                                                }
                                        }
                                    }
                                    beans.add(listModel)
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }

                else -> {

                }
            }
        }
    }

}
