/*
 * Reports view exposure events through EventTracker, using tags stored on each View. markView,
 * setProperty and setProperties put an event name and a JSON property string on a view, and the
 * ExposureBuilder callback set up in the constructor reads those tags from each view it receives.
 * exposedViews remembers, by view hash code, the property last reported for each view that is
 * still exposed. As a result, a view is reported again only after it leaves the exposed set or its
 * property changes. ClickFreqContent.onClick is a shared flag that holds back frequency events for
 * one callback pass.
 */
package statistic

import android.content.Context
import android.view.View
import bookshelf.BookshelfTest
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import exposure.ExposureBuilder
import org.json.JSONException
import org.json.JSONObject
import pages.PagePaths
import bq.EventTracker

class ExposureTracker private constructor(context: Context) {

    /**
     * Keyed by View.hashCode(); each value is the property JSON string already reported for that
     * view. The map is cleared when the builder's change listener receives false.
     */
    @JvmField
    val exposedViews = HashMap<Int, String>()

    init {
        setup(context)
    }

    fun setup(context: Context) {
            ExposureBuilder(context)
                    .markViewTagId(R.id.statistic_mark_view_id)
                    .changeExposureTime(10L)
                    .exposureMode(1)
                    .deleteRepeat(false)
                    .exposureTime(true)
                    .exposureEvent(true)
                    .exposurePages(PagePaths.of("com.torbedor.read.ui.activity.WelcomeActivity"))
                    .adminWhiteList("com.torbedor")
                    .viewChangeListener {
                        //监听曝光控件变化
                        if (!it) exposedViews.clear()
                    }
                    .withCallback {
                        //监听控件曝光事件
                        val iterator = it.iterator()
                        //临时存放当前展示的控件名
                        val viewNameMap = HashMap<Int, String>()

                        // An empty pass resets the click flag here, because the loop below, which
                        // otherwise resets it after the last view, does not run.
                        val size = it.size
                        if (size == 0)
                            ClickFreqContent.onClick = false
                        var index = 0
                        while (iterator.hasNext()) {
                            index += 1
                            val view = iterator.next() as View
                            try {
                                // The casts throw when a tag is unset, so views never marked or
                                // never given properties fall into the catch and are only logged.
                                val eventId = view.getTag(R.id.statistic_exposure_event_id) as String
                                val property = view.getTag(R.id.statistic_property_id) as String
                                // while a click is being handled, frequency events are not reported
                                if (eventId.isNotBlank() && property.isNotBlank()
                                        && !exposedViews[view.hashCode()].equals(property, false)
                                        && (!ClickFreqContent.onClick || eventId != "get_freq_block" && eventId != "get_freq_position")) {
                                    handleBookshelfTest(eventId, property)
                                    EventTracker.trackJsonEvent(eventId, JSONObject(property))
                                    viewNameMap[view.hashCode()] = property
                                }
                            } catch (e: Exception) {
                                LOG.E(TAG, e.toString())
                            }
                            // index counts the views handled, so this fires after the last one; in
                            // a pass of 3 views it clears onClick at index 3.
                            if (index == size && ClickFreqContent.onClick) {
                                ClickFreqContent.onClick = false
                            }
                        }

                        // Keys of views missing from this pass are collected first and removed
                        // afterwards, so the map is not changed while its keys are being iterated.
                        val deleteId = arrayListOf<Int>()
                        exposedViews.keys.forEach { first ->
                            if (it.none { first == it.hashCode() }) {
                                deleteId.add(first)
                            }
                        }
                        deleteId.forEach {
                            exposedViews.remove(it)
                        }
                        // Added last so that entries reported in this pass are not pruned; views
                        // still exposed with an unchanged property keep their earlier entry.
                        exposedViews.putAll(viewNameMap)
                    }
                    .build()

    }

    companion object {
        @JvmField
        val MARK_VIEW_ID = R.id.statistic_mark_view_id
        @JvmField
        val PROPERTY_ID = R.id.statistic_property_id
        const val TAG = "Statistic"
        @JvmField
        val EXPOSURE_EVENT_ID = R.id.statistic_exposure_event_id

        fun create(context: Context): ExposureTracker {
            return ExposureTracker(context)
        }

        /**
         * 给 View 打上曝光埋点属性标记
         */
        fun markView(view: View, event: String) {
            // 标记为可记录曝光事件的控件
            view.setTag(R.id.statistic_mark_view_id, "")
            // 添加曝光事件名
            view.setTag(R.id.statistic_exposure_event_id, event)
        }

        /**
         * Blanks both tags, which makes the callback skip the view because it requires a non-blank
         * event and property.
         */
        fun clearView(view: View) {
            view.setTag(R.id.statistic_exposure_event_id, "")
            view.setTag(R.id.statistic_property_id, "")
        }

        fun setProperty(view: View, js: JSONObject) {
            // 添加事件属性
            view.setTag(R.id.statistic_property_id, js.toString())
        }

        /**
         * 将 View 控件的属性标记到 property 键对应值中
         */
        fun setProperties(view: View, vararg params: String?) {
            // Arguments are key-value pairs, so an odd count or an empty list is rejected.
            if (params.isEmpty() || params.size % 2 == 1)
                throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
            val json = JSONObject()
            try {
                //健值的put方式（k, v, k, v, k, v...)
                var index = 0
                // i and index advance together, so each even position is a key and the next
                // position is its value; ("book_id", "7", null, "x") yields
                // {"book_id":"7","unknown":"x"}.
                params.forEachIndexed { i, value ->
                    if (i % 2 == 0 && index < params.size) {
                        json.put(value ?: "unknown", params[index.plus(1)])
                    }
                    index = index.plus(1)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            view.setTag(R.id.statistic_property_id, json.toString())
        }
    }

    /**
     * For bookshelf_test_expose events, passes the test id and book id from the property JSON to
     * BookshelfTest as integers; JSON and number parse errors are silently dropped.
     */
    fun handleBookshelfTest(event_id: String?, propertyJson: String?) {
        if (event_id == "bookshelf_test_expose") {
            try {
                val json = JSONObject(propertyJson)
                val bookID = json.optString("book_id")
                val testId = json.optString("bookshelf_test_id")
                BookshelfTest.addExposedBook(testId.toInt(), bookID.toInt())
            } catch (e: Exception) {
            }

        }
    }

    fun getExposedViews(): HashMap<Int, String> {
        return this.exposedViews
    }

}
