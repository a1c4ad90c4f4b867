package app.deeplink

import android.os.Message
import bq.EventTracker
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.read.Book.BookItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Business events and their context: events go out through EventTracker with their properties
 * given as key, value pairs; the page source, recharge source and channel that later events and
 * orders carry are kept here.
 */
object AnalyticsHelper {

    private const val KEY_SHELF_REPORT_STATE = "key_analytics_shelf_report_state"
    private const val KEY_SIGN_UP_TIME = "key_analytics_sign_up_time"

    /** The same object, under the names some callers use. */
    @JvmField
    val instance: AnalyticsHelper = this

    @JvmField
    val helper: AnalyticsHelper = this

    @JvmField
    val tracker: AnalyticsHelper = this

    private var source = ""
    private var rechargeSource = ""
    private var channel = ""
    private val superProperties = JSONObject()

    /** Key, value pairs as a JSON object; a trailing key without a value is dropped. */
    @JvmStatic
    fun pairsToJson(pairs: Array<out Any?>): JSONObject {
        val json = JSONObject()
        var i = 0
        while (i + 1 < pairs.size) {
            val key = pairs[i]
            if (key != null) {
                try {
                    json.put(key.toString(), pairs[i + 1] ?: JSONObject.NULL)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            i += 2
        }
        return json
    }

    @JvmStatic
    fun trackPairs(event: String, vararg pairs: Any?) {
        trackEvent(event, pairsToJson(pairs))
    }

    @JvmStatic
    fun trackEvent(event: String, properties: JSONObject?) {
        try {
            EventTracker.trackJsonEvent(event, properties ?: JSONObject())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackEvent(event: String, vararg pairs: Any?) = trackPairs(event, *pairs)

    @JvmStatic
    fun track(event: String, properties: JSONObject?) = trackEvent(event, properties)

    @JvmStatic
    fun track(event: String, vararg pairs: Any?) = trackPairs(event, *pairs)

    @JvmStatic
    fun logEvent(event: String, vararg pairs: Any?) = trackPairs(event, *pairs)

    /** Registers properties that every later event carries. */
    @JvmStatic
    fun registerSuperPairs(vararg pairs: Any?) {
        val json = pairsToJson(pairs)
        val flat = ArrayList<Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            superProperties.put(key, json.opt(key))
            flat.add(key)
            flat.add(json.opt(key))
        }
        if (flat.isNotEmpty()) {
            EventTracker.registerStaticProperties(*flat.toTypedArray())
        }
    }

    @JvmStatic
    fun registerSuperArray(key: String, values: List<String>) {
        superProperties.put(key, JSONArray(values))
        EventTracker.registerStaticProperties(key, JSONArray(values))
    }

    @JvmStatic
    fun setUserProperties(vararg pairs: Any?) = registerSuperPairs(*pairs)

    @JvmStatic
    fun setProfilePairs(vararg pairs: Any?) = registerSuperPairs(*pairs)

    /** A copy of the properties registered so far. */
    @JvmStatic
    fun getSuperProperties(): JSONObject = JSONObject(superProperties.toString())

    @JvmStatic
    fun saveSignUpTime(time: Any?) {
        val value = time?.toString() ?: return
        SPHelper.getInstance().setString(KEY_SIGN_UP_TIME, value)
        registerSuperPairs("sign_up_time", value)
    }

    /** Where the user came from: the page, position or push that led to the next action. */
    @JvmStatic
    fun trackSource(label: String?) {
        source = label ?: ""
    }

    @JvmStatic
    fun getSource(): String = source

    @JvmStatic
    fun currentSource(): String = source

    @JvmStatic
    fun setEntryPage(label: String?) = trackSource(label)

    @JvmStatic
    fun setPageName(label: String?) = trackSource(label)

    @JvmStatic
    fun setEntrance(label: String?) = trackSource(label)

    @JvmStatic
    fun setPageSource(label: String?) = trackSource(label)

    @JvmStatic
    fun recordPushId(label: String?) = trackSource(label)

    @JvmStatic
    fun trackPageClick(label: String?) = trackSource(label)

    @JvmStatic
    fun trackPopupClick(label: String?) = trackSource(label)

    @JvmStatic
    fun logEvent(label: String?) = trackSource(label)

    @JvmStatic
    fun track(label: String?) = trackSource(label)

    @JvmStatic
    fun trackEvent(label: String?) = trackSource(label)

    /** Where a recharge started; orders carry it as order_from. */
    @JvmStatic
    fun setRechargeSource(from: String?) {
        rechargeSource = from ?: ""
    }

    @JvmStatic
    fun setPaySource(from: String?) = setRechargeSource(from)

    @JvmStatic
    fun getOrderFrom(): String = rechargeSource

    /** The sub source of a recharge, such as the book it was started for. */
    @JvmStatic
    fun setChannel(subSource: String?) {
        channel = subSource ?: ""
    }

    @JvmStatic
    fun setPayBookId(bookId: String?) = setChannel(bookId)

    @JvmStatic
    fun getChannel(): String = channel

    /** The time of the last shelf report, or null before the first one. */
    @JvmStatic
    fun getShelfReportState(): String? = SPHelper.getInstance().getString(KEY_SHELF_REPORT_STATE, null)

    /** Registers the number and ids of the books on the shelf. */
    @JvmStatic
    fun reportShelfBooks(books: List<BookItem>?) {
        val ids = JSONArray()
        books?.forEach { if (it.mBookID > 0) ids.put(it.mBookID.toString()) }
        registerSuperPairs("shelf_book_count", books?.size ?: 0)
        superProperties.put("shelf_book_ids", ids)
        EventTracker.registerStaticProperties("shelf_book_ids", ids)
        SPHelper.getInstance().setString(KEY_SHELF_REPORT_STATE, System.currentTimeMillis().toString())
    }

    @JvmStatic
    fun reportBookShelf(books: List<BookItem>?) = reportShelfBooks(books)

    /** A chapter link shown on the shelf; the message carries its url. */
    @JvmStatic
    fun reportChapterExpose(msg: Message?) {
        val url = msg?.obj as? String ?: return
        trackPairs("chapter_expose", "url", url, "source", source)
    }
}
