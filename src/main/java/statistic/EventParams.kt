/*
 * Moves the source-page triple (from_page, from_page_type, from_page_key) between Intents,
 * Bundles, FromPageParam and EventModel, and supplies small label and JSON helpers for statistics
 * events. The reading methods turn a missing key into an empty string, while the writing methods
 * pass values through as given, so a null that is written comes back as "" when read.
 * fillFromIntent hands off to fillFromBundle when the direct extra is empty.
 */
package statistic

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.FromPageParam
import org.json.JSONObject

object EventParams {
    /**
     * A null bundle yields a default FromPageParam; otherwise each missing key becomes "".
     */
    fun getFromParam(bundle: Bundle?): FromPageParam {
        return bundle?.let {
            FromPageParam().apply {
                fromPage = bundle.getString("from_page") ?: ""
                fromPageType = bundle.getString("from_page_type") ?: ""
                fromPageKey = bundle.getString("from_page_key") ?: ""
            }
        } ?: FromPageParam()
    }

    fun fillFromIntent(models: EventModel, intent: Intent?) {
        intent?.let {
            // A non-empty from_page extra decides the branch; otherwise the three fields come from
            // the extras bundle, and a null intent leaves the model untouched.
            if (!TextUtils.isEmpty(intent.getStringExtra("from_page"))) {
                models.from_page = intent.getStringExtra("from_page") ?: ""
                models.from_page_type = intent.getStringExtra("from_page_type") ?: ""
                models.from_page_key = intent.getStringExtra("from_page_key") ?: ""
            } else {
                fillFromBundle(models, intent.extras)
            }
        }
    }

    /**
     * Overwrites all three fields, using "" for absent keys, but only when the bundle is non-null.
     */
    fun fillFromBundle(models: EventModel, bundle: Bundle?) {
        bundle?.let {
            models.from_page = bundle.getString("from_page") ?: ""
            models.from_page_type = bundle.getString("from_page_type") ?: ""
            models.from_page_key = bundle.getString("from_page_key") ?: ""
        }
    }

    /**
     * Maps 1, 2 and 3 to the fixed action labels; any other code, such as 0, gives "".
     */
    fun getActionName(actionType: Int): String {
        return when (actionType) {
            1 -> read
            2 -> pay
            3 -> numbers
            else -> ""
        }
    }

    /**
     * A blank or null id gives the book label, and so does an id that parses to a positive number.
     * A parsed id of 0 or below, such as "-3", gives local. An id that fails to parse, such as
     * "abc", throws inside the try, is caught, and leaves book.
     */
    fun getBookType(book_id: String?): String {
        if (book_id == null || book_id.isBlank())
            return book
        var type = book
        try {
            if ("".equals(book_id.toString(), false)) {
                type = sort
            }
            if (book_id.toInt() <= 0) {
                type = local
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    private const val book = "书城书"
    private const val local = "本地书"
    private const val sort = "预置书"
    private const val read = "continue reading"
    private const val pay = "Pay Now"
    private const val numbers = "Purchase multiple chapters"

    /**
     * Chains put calls on a fresh JSONObject, so the result is never null despite the nullable
     * return type.
     */
    fun buildContentJson(content: String? = "", contentNumber: String, contentID: String, contentType: String): JSONObject? {
        return JSONObject().put("content",content).put("content_number",contentNumber).put("content_id",contentID).put("content_type",contentType)
    }

    fun putFromPageExtras(intent: Intent, fromPage: String?="", fromPageType: String?="", fromPageKey: String?="") {
        intent.putExtra("from_page",fromPage)
        intent.putExtra("from_page_type",fromPageType)
        intent.putExtra("from_page_key",fromPageKey)
    }

    fun putFromParamArgs(bundle: Bundle, fromParam: FromPageParam?) {
        bundle.putString("from_page",fromParam?.fromPage)
        bundle.putString("from_page_type",fromParam?.fromPageType)
        bundle.putString("from_page_key",fromParam?.fromPageKey)
    }
    fun putFromParamExtras(intent: Intent, fromParam: FromPageParam?) {
        intent.putExtra("from_page",fromParam?.fromPage)
        intent.putExtra("from_page_type",fromParam?.fromPageType)
        intent.putExtra("from_page_key",fromParam?.fromPageKey)
    }

    fun putFromPageArgs(bundle: Bundle, fromPage: String?="", fromPageType: String?="", fromPageKey: String?="") {
        bundle.putString("from_page",fromPage)
        bundle.putString("from_page_type",fromPageType)
        bundle.putString("from_page_key",fromPageKey)
    }

}
