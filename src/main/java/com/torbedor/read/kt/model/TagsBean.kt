/*
 * A store item holding a list of tag strings, filled from a JSON array.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONArray

data class TagsBean(
    val tagList: MutableList<String> = ArrayList(),
) : BaseStoreItemBean() {
    /**
     * Appends each entry trimmed after any existing tags, so repeated calls accumulate duplicates;
     * a null array adds nothing.
     */
    fun buildFrom(jsonArray: JSONArray?) {
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                tagList.add(jsonArray.optString(i).trim())
            }
        }
    }
}
