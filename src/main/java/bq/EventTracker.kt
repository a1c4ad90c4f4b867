/*
 * Wraps the analytics SDK for business events. EventModel objects and raw JSONObject events first
 * get a record of where the user came from. They are then written to EventLog and passed to
 * SensorsDataAPI.track inside APP.runInBackground. Two volatile pointers, lastPageEvent and
 * currentPageEvent, hold a two-step page history that trackEvent and trackJsonEvent read to fill
 * from_page, from_page_type and from_page_key; each page-show event advances it by moving current
 * to last and then making itself current. trackQuit clears that history, and super properties are
 * registered either as fixed key-value pairs or as a provider that serializes a fresh
 * PublicEventModel.
 */
package bq

import android.net.Uri
import android.util.Log
import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.ClickSearchResultEventModel
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.DebugEventMode
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterSignEventModel
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.PublicEventModel
import com.torbedor.read.kt.statistic.model.QuitAppEventModel
import com.torbedor.read.kt.statistic.model.SearchEventModel
import com.torbedor.read.kt.statistic.model.SearchResultEventModel
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import ext.isNoneWord
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import pm.DateUtil
import statistic.EventLog

/**
 * describe:事件追踪工具
 */
object EventTracker {

    /**
     * JSON key read by trackJsonEvent; only the string value "1" marks the event as a page show
     * and advances the page history.
     */
    const val IS_PAGE_SHOW_EVENT = "is_page_show_event"
    const val CRASH = "crash"
    const val BACK_PROCESS = "back_process"
    const val LOGOUT = "logout"

    /**
     * 上一个页面展示事件模型类
     */
    @Volatile
    private var lastPageEvent: EventModel? = null

    /**
     * 当前页面展示的事件模型类
     */
    @Volatile
    private var currentPageEvent: EventModel? = null


    private var enabled = true

    /**
     * Registers a provider instead of a fixed object, so the SDK gets a newly serialized
     * PublicEventModel each time it invokes the lambda.
     */
    @JvmStatic
    fun registerDynamicProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
            buildPublicProperties()
        }
    }

    @JvmStatic
    fun flush() {
        SensorsDataAPI.sharedInstance().flush()
    }

    /**
     * 注册静态的公共property
     *
     * @param params 参数必须为key-value对的形式，如：key1,value1,key2,value2……
     */
    @JvmStatic
    fun registerStaticProperties(vararg params: Any?) {
        // Keys and values alternate, so an empty or odd-length list is rejected before anything is
        // registered; e.g. ("channel", "store", "ver", 3) registers {"channel":"store","ver":3}.
        if (params.isEmpty() || (params.size % 2) == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }

        var index = 0
        val json = JSONObject()
        try {
            params.forEach {
                // Acts only on even indices, treating each as a key and the next element as its
                // value; the bounds check always holds once the size is known to be even.
                if (index % 2 == 0 && index + 1 < params.size) {
                    // A null key throws IllegalArgumentException, which the JSONException catch
                    // does not intercept, so it reaches the caller; any non-null key is turned
                    // into its toString, and a null value makes JSONObject.put remove that key
                    // instead of storing it.
                    json.put(it?.toString()
                            ?: throw IllegalArgumentException("参数名不能为空，且必须是String类型！"), params[index + 1])
                }
                index++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs even if a JSONException stopped the loop part way, in which case only the pairs put
        // so far are registered.
        SensorsDataAPI.sharedInstance().registerSuperProperties(json)
    }


    /**
     * 追踪事件
     *
     * @param eventModel 事件
     */
    @JvmStatic
    fun trackEvent(eventModel: EventModel?) {
        // A null model is ignored. The steps run in a fixed order: update the page history, fill
        // the from_ fields, replace blanks with "none", send, and only then make a page-show model
        // current. Example: after page A and then page B are shown, last is A and current is B; a
        // popup event then takes its from_ fields from B, while any other event takes them from A.
        eventModel?.run {
            if (isPageShowEvent()) {
                // 如果是展示事件，设置页面到达标识，并保存为上一个事件
                setPageArriveKey()
                // Must run before setCurrentPageEvent at the end, otherwise the outgoing page
                // would be overwritten instead of becoming the previous page.
                setLastPageEvent(currentPageEvent)
            }
            // Popup models have their from_ fields overwritten from the current page
            // unconditionally, and keep their own values when no page is current.
            if (isPopWindowEvent()) {
                // 弹窗事件的来源页面应该为当前页面
                currentPageEvent?.also { cpe ->
                    from_page = cpe.page
                    from_page_type = cpe.page_type
                    from_page_key = cpe.page_key
                }
            } else {
                // 其他事件的来源页面应该为上一个页面
                LOG.d("lastPageShowEventModel = ${lastPageEvent?.javaClass?.simpleName}: [page_type = ${lastPageEvent?.page_type}]")
                // Other models keep any from_ value they already carry; only fields that
                // isNoneWord flags are taken from the previous page, and nothing is filled when
                // there is no previous page.
                lastPageEvent?.also { lastPageShowEvent ->
                    if (from_page_type.isNoneWord()) {
                        from_page_type = lastPageShowEvent.page_type
                    }
                    if (from_page.isNoneWord()) {
                        from_page = lastPageShowEvent.page
                    }
                    if (from_page_key.isNoneWord()) {
                        from_page_key = lastPageShowEvent.page_key
                    }
                }
                LOG.d("currentPageShowEventModel = ${this.javaClass.simpleName}: [from_page_type = ${from_page_type}]")
            }
            // Any value still blank, for instance because there was no page history, is sent as
            // "none"; runCatching discards any exception thrown here, so the event is still sent.
            runCatching {
                if (from_page.isBlank()) {
                    from_page = "none"
                }
                if (from_page_type.isBlank()) {
                    from_page_type = "none"
                }
                if (from_page_key.isBlank()) {
                    from_page_key = "none"
                }
            }

            // Sending is handed to APP.runInBackground, while the page bookkeeping below runs at once
            // on the calling thread.
            APP.runInBackground {
                sendEvent(this)
            }
            // Making the model current after handing it to APP.runInBackground means later events
            // see it as the page they happen on, and the next page show moves it to lastPageEvent.
            if (isPageShowEvent()) {
                // 设置当前页面事件
                setCurrentPageEvent(eventModel)
            }
        }
    }

    @JvmStatic
    fun placeholderOne() {
    }

    @JvmStatic
    fun placeholderTwo() {
    }

    /**
     * Serializes the model with Gson twice, once for the EventLog line
     * (name#event_time#page_arrive_key#json) and once for the SDK, so each sees the field values
     * as they are when its serialization runs.
     */
    fun sendEvent(eventModel: EventModel) {
        EventLog.record(
            eventModel.eventName,
            "${eventModel.eventName}#${eventModel.event_time}#${eventModel.page_arrive_key}#${JSONObject(Gson().toJson(eventModel))}"
        )
        SensorsDataAPI.sharedInstance().track(
            eventModel.eventName,
            JSONObject(Gson().toJson(eventModel))
        )
    }

    /**
     * 追踪搜索结果页面点击
     */
    @JvmStatic
    fun trackSearchResultClick(bookName: String, content_id: String, content_number: Int) {
        // The content field holds a JSON string built by ContentParam.toJsonStr, with the content
        // type fixed to "book".
        val model = ClickSearchResultEventModel()
        model.content = ContentParam.toJsonStr(ContentParam(bookName, content_number, content_id, "book"))
        trackEvent(model)
    }

    /**
     * 追踪由事件名和参数描述的点击事件
     */
    @JvmStatic
    fun trackClickEvent(eventName: String, params: JSONObject?) {
        // Only this event name is handled; every other name, and a null params object, produces no
        // event.
        if (eventName == "key_event_search_act_invite") {
            if (params == null) {
                return
            }
            val searchKey = params.optString("key_property_search_key", "none")
            val searchKeyType = params.optInt("key_property_search_key_type", 1)
            val searchKeyUrl = params.optString("key_property_search_key_url", "none")
            // actId comes from the "actId" query parameter of the URL and is null when the URL
            // lacks it; when the URL key is absent both the URL and actId are "none", and the key
            // type falls back to 1.
            val actId = if (searchKeyUrl != "none") Uri.parse(searchKeyUrl).getQueryParameter("actId") else "none"
            trackEvent(ClickSearchSuggestActEvent(searchKey, actId, searchKeyType))
        }
    }

    /**
     * 追踪由事件名和参数描述的展示事件
     */
    @JvmStatic
    fun trackShowEvent(eventName: String, params: JSONObject?) {
        when (eventName) {
            "key_event_search" -> {
                trackEvent(SearchEventModel())
            }
            "key_event_search_result" -> {
                // 短时间内重复上报时跳过
                if (isDebounced()) {
                    return
                }
                if (params != null) {
                    val model = SearchResultEventModel()
                    model.search_word = params.optString("key_property_search_key", "none")
                    model.search_word_type = params.optString("key_property_search_key_type", "none")
                    // optBoolean without a fallback yields false when the key is missing.
                    model.is_result = params.optBoolean("key_property_search_is_has_result")
                    trackEvent(model)
                }
            }
            "key_event_search_act_invite" -> {
                if (params == null) {
                    return
                }
                val searchKey = params.optString("key_property_search_key", "none")
                val searchKeyType = params.optInt("key_property_search_key_type", 1)
                val searchKeyUrl = params.optString("key_property_search_key_url", "none")
                val actId = if (searchKeyUrl != "none") Uri.parse(searchKeyUrl).getQueryParameter("actId") else "none"
                // Same parsing as trackClickEvent, reported as a show event instead of a click.
                trackEvent(ShowSearchSuggestActEvent(searchKey, actId, searchKeyType))
            }
        }
    }

    /**
     * 追踪退出应用
     */
    @JvmStatic
    fun trackQuit(quitType: String) {
        val model = QuitAppEventModel().also {
            it.quit_type = quitType
        }
        // The quit event takes its from_ fields from the page history before that history is
        // cleared.
        EventTracker.trackEvent(model)
        // With both pointers cleared, the next page show has no previous page, so its from_ fields
        // become "none" unless the model already carries them.
        setLastPageEvent(null)
        setCurrentPageEvent(null)
    }

    /**
     * 单登录用户
     */
    @JvmStatic
    fun loginIfNeeded(userName: String) {
        // Calls login only when the SDK has no non-blank login id; login itself replaces the id
        // unconditionally.
        val loginId = SensorsDataAPI.sharedInstance().loginId
        if (loginId.isNullOrBlank()) {
            login(userName)
        }
    }

    /**
     * 单登录用户
     */
    @JvmStatic
    fun login(userName: String) {
        SensorsDataAPI.sharedInstance().login(userName)
    }

    /**
     * @param eventName 埋点事件（必须）；
     * @param json 埋点属性相关的信息（key-value）
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun trackJsonEvent(eventName: String?, json: JSONObject?) {
        // Mirrors trackEvent for raw JSON: the caller's JSONObject is changed in place and then
        // sent, so the caller sees the added keys. A null name drops the event.
        if (eventName == null) {
            return
        }
        // A null json, or any value other than "1", counts as not a page show.
        val isPageShow = "1" == json?.optString(IS_PAGE_SHOW_EVENT)
        if (isPageShow) {
            // 如果是展示事件，保存为上一个事件
            setLastPageEvent(currentPageEvent)
        }
        // optString returns "" for a missing key, so each from_ key is added from the previous
        // page only when it is absent or blank; unlike trackEvent, nothing becomes "none" and
        // popups get no special handling.
        lastPageEvent?.also { lastPageShowEvent ->
            if (json != null) {
                val fromPage = json.optString("from_page")
                if (fromPage.isNullOrBlank()) {
                    json.put("from_page", lastPageShowEvent.page)
                }
                val fromPageType = json.optString("from_page_type")
                if (fromPageType.isNullOrBlank()) {
                    json.put("from_page_type", lastPageShowEvent.page_type)
                }
                val fromPageKey = json.optString("from_page_key")
                if (fromPageKey.isNullOrBlank()) {
                    json.put("from_page_key", lastPageShowEvent.page_key)
                }
            }
        }
        //event_time
        var event_time = "0"
        // These locals only feed the EventLog line; they stay "0" unless this method fills in the
        // time or maps the arrival key itself, while the JSON that is sent keeps whatever the
        // caller supplied.
        var page_arrive_key = "0"
        if (json != null) {
            val etString = json.optString("event_time")
            if (etString.isNullOrBlank()) {
                // Only a missing or blank event_time is set, to the current DateUtil.now() value.
                event_time = DateUtil.now().toString()
                json.put("event_time", event_time)
            }

            val pkString: String = json.optString("page_arrive_key")
            @Suppress("SENSELESS_COMPARISON")
            if (pkString.isNullOrBlank().not()) {
                // The short names "freq", "welfare" and "sign" are replaced with the static
                // arrival key of the matching page model; any other value, including a non-string
                // one, is left as it is.
                when (json.get("page_arrive_key")) {
                    //pageName
                    "freq" -> {
                        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
                        json.put("page_arrive_key", EnterBookMallEventModel.s_page_arrive_key)
                    }
                    "welfare" -> {
                        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
                        json.put("page_arrive_key", WelfareHomeEventModel.s_page_arrive_key)
                    }
                    "sign" -> {
                        page_arrive_key = EnterSignEventModel.s_page_arrive_key
                        json.put("page_arrive_key", EnterSignEventModel.s_page_arrive_key)
                    }
                }
            }

        }

        APP.runInBackground {
            trackDelayed(eventName, event_time, page_arrive_key, json)
        }
        // The new current page is a bare EventModel holding only page, page_type, page_key and the
        // event name from the JSON; isPageShow is true only for a non-null json, so these reads
        // always have an object.
        if (isPageShow) {
            // 设置当前页面事件
            setCurrentPageEvent(EventModel())
            currentPageEvent?.also {
                it.page = json?.optString("page") ?: ""
                it.page_type = json?.optString("page_type") ?: ""
                it.page_key = json?.optString("page_key") ?: ""
                it.eventName = eventName
            }
        }

    }


    /**
     * 获取最后一个界面的模型
     */
    @JvmStatic
    fun getLastPageEvent(): EventModel? = lastPageEvent

    /**
     * 设置最后一个界面的模型
     * @param model
     */
    @JvmStatic
    fun setLastPageEvent(model: EventModel?) {
        lastPageEvent = model
    }

    /**
     * 记录并上报JSON事件
     */
    private fun trackDelayed(eventName: String, event_time: String, page_arrive_key: String, json: JSONObject?) {
        // A null json appears as "null" in the log line and is passed to the SDK as null.
        EventLog.record(eventName, "$eventName#${event_time}#${page_arrive_key}#${json}")
        SensorsDataAPI.sharedInstance().track(eventName, json)
    }

    /**
     * 获取当前页面模型
     */
    @JvmStatic
    fun getCurrentPageEvent(): EventModel? = currentPageEvent

    /**
     * 设置当前页面模型
     * @param model
     */
    @JvmStatic
    fun setCurrentPageEvent(model: EventModel?) {
        currentPageEvent = model
    }


    /**
     * Builds and serializes a new PublicEventModel on every call; if the Gson output cannot be
     * parsed, an empty object is returned.
     */
    private fun buildPublicProperties(): JSONObject {
        val modelJson = PublicEventModel()
        val json: JSONObject = try {
            val jsonStr = Gson().toJson(modelJson)
            JSONObject(jsonStr)
        } catch (ignore: JSONException) {
            JSONObject()
        }
        return json
    }


    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private var lastDebugEventTime: Long = 0

    /**
     * Accepts a call when at least 300 ms have passed since the last accepted one, and only
     * accepted calls move lastDebugEventTime; with calls at 0, 200 and 400 ms, the second returns
     * true and the third returns false.
     */
    fun isDebounced(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastDebugEventTime < 300) {//防抖间隔时间
            val stack = Log.getStackTraceString(Throwable())
            trackEvent(DebugEventMode(stack))
            true
        } else {
            lastDebugEventTime = currentTime
            false
        }
    }

    fun isEnabled(): Boolean = enabled
}
