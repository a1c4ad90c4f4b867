package stat

import org.json.JSONObject

/**
 * One content row of a show or click report, with the keys ContentParam.toJsonStr writes; the
 * number is given 1-based, as reported.
 */
object StatElement {
    fun build(content: String?, contentNumber: String, contentId: String?, contentType: String?): JSONObject =
        JSONObject().apply {
            put("content", content ?: "")
            put("content_number", contentNumber)
            put("content_id", contentId ?: "")
            put("content_type", contentType ?: "")
        }
}
