/*
 * Holds AB experiment settings; getJsonArrayTestGroup copies the user group names into an org.json
 * JSONArray and yields an empty array when the list is null.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import org.json.JSONArray

/**
 *  AB 实验 json 格式
 *
 */
@Keep
data class AbTestBody(
    val fee_tpl_v2: Int,
    val fee_tpl_v3: Int,
    val test_user_group: List<String>?) {
    fun getJsonArrayTestGroup(): JSONArray {
        val groupJson = JSONArray()
        test_user_group?.forEach {
            groupJson.put(it)
        }
        return groupJson
    }
}
