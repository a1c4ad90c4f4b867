/*
 * Holds the content part of an event and serialises it. toJsonStr copies the four fields into a
 * string map, turns that into JSON with Gson, and reparses it with JSONObject to produce the final
 * string. The companion constants are shared content and content_type values used by the event
 * models.
 */
package com.torbedor.read.kt.statistic.model

import java.util.HashMap

import org.json.JSONObject

import com.google.gson.Gson

/**
 * content_number defaults to 0, but content_id after it has no default, so callers can only skip
 * it by using named arguments.
 */
data class ContentParam(var content: String?, var content_number:Int = 0, var content_id:String?,var content_type:String?) {

    companion object{
        const val CONTENT_TYPE_BUTTON = "button"
        const val CONTENT_TYPE_BANNER = "banner"
        const val CONTENT_NONE = "none"
        const val CONTENT_SIGN_IN = "signIn"
        const val CONTENT_MORE = "more"
        const val CONTENT_TYPE_CATEGORY = "category"
        const val CONTENT_TYPE_PAGE = "page"
        const val CONTENT_READ_TASK = "task"
        const val CONTENT_CHANGE = "change"
        const val CONTENT_TYPE_BOOK = "book"
        const val CONTENT_TYPE_LINK = "link"
        const val CONTENT_CLOSE = "close"
        const val CONTENT_SURE = "sure"

        const val CONTENT_TYPE_NONE = CONTENT_NONE
        const val CONTENT_TYPE_DIAMOND = "diamond"

        fun toJsonStr(contentParam: ContentParam?): String{
            // Null input, or any exception during conversion, yields an empty string, so callers
            // always get a non-null String.
            return contentParam?.let {
                try {
                    JSONObject(Gson().toJson(HashMap<String, String>().apply {
                        // Null text fields become "" and every value, including the number, is
                        // sent as a string; e.g. ContentParam("close", 0, "7", "button") gives
                        // content_number "1".
                        put("content", contentParam.content ?: "")
                        // content_number is reported 1-based
                        put("content_number", "${contentParam.content_number + 1}")
                        put("content_id", contentParam.content_id ?: "")
                        put("content_type", contentParam.content_type ?: "")
                    })).toString()
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
        }
    }

}
