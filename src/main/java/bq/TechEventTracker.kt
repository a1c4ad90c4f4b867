/*
 * Sends technical log events through SensorsDataAPI.trackTech. Each public method only fixes a
 * level string, where the info, error, view and debug variants pass "i", "e", "v" and "d", and
 * forwards to trackTech. trackTech takes the time and converts the map to JSON at the call, then
 * hands the SDK call to APP.runInBackground. Public tech properties come from a provider that
 * serializes a new PublicTechEventModel.
 */
package bq

import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.tech.PublicTechEventModel
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import pm.DateUtil

object TechEventTracker {

    /**
     * The type strings are sent as written, including the mixed case of "Bill" and "SUBS"; the
     * tracking methods take a plain String, so a constant is passed as its type value.
     */
    enum class SubType(val type: String) {
        APP("app"),
        DEEPLINK("deeplink"),
        AD("ad"),
        NETWORK("network"),
        LOGIN("login"),
        PAY("pay"),
        BILL("Bill"),
        SUBS("SUBS"),
        READ("read");

    }

    @JvmStatic
    fun trackInfo(subType: String, eventName: String, eventMap: Map<String, String?>?) {
        trackTech("i", subType, eventName, eventMap, null)
    }

    @JvmStatic
    fun trackInfoWithSearch(
            subType: String, eventName: String, eventMap: Map<String, String>?
            , searchKey: String?
    ) {
        trackTech("i", subType, eventName, eventMap, searchKey)
    }

    @JvmStatic
    fun trackError(subType: String, eventName: String, eventMap: Map<String, String>?) {
        trackTech("e", subType, eventName, eventMap, null)
    }

    @JvmStatic
    fun trackErrorWithSearch(
            subType: String, eventName: String, eventMap: Map<String, String>?
            , searchKey: String? = null
    ) {
        trackTech("e", subType, eventName, eventMap, searchKey)
    }

    /**
     * trackFailure and trackFail are aliases of trackError and report at level "e".
     */
    @JvmStatic
    fun trackFailure(subType: String, eventName: String, eventMap: Map<String, String>?) {
        trackError(subType, eventName, eventMap)
    }

    @JvmStatic
    fun trackFail(subType: String, eventName: String, eventMap: Map<String, String>?) {
        trackError(subType, eventName, eventMap)
    }

    @JvmStatic
    fun trackFailWithSearch(
            subType: String, eventName: String, eventMap: Map<String, String>?
            , searchKey: String?
    ) {
        trackErrorWithSearch(subType, eventName, eventMap, searchKey)
    }

    /**
     * track and logEvent are aliases of trackInfo and report at level "i".
     */
    @JvmStatic
    fun track(subType: String, eventName: String, eventMap: Map<String, String>?) {
        trackInfo(subType, eventName, eventMap)
    }

    @JvmStatic
    fun logEvent(subType: String, eventName: String, eventMap: Map<String, String>?) {
        trackInfo(subType, eventName, eventMap)
    }

    @JvmStatic
    fun trackView(subType: String, eventName: String, eventMap: Map<String, String>?) {
        trackTech("v", subType, eventName, eventMap, null)
    }

    @JvmStatic
    fun trackViewWithSearch(
            subType: String, eventName: String, eventMap: Map<String, String>?
            , searchKey: String?
    ) {
        trackTech("v", subType, eventName, eventMap, searchKey)
    }

    @JvmStatic
    fun trackDebug(subType: String, eventName: String, eventMap: Map<String, String>?) {
        trackTech("d", subType, eventName, eventMap, null)
    }

    @JvmStatic
    fun trackDebugWithSearch(
            subType: String, eventName: String, eventMap: Map<String, String>?
            , searchKey: String?
    ) {
        trackTech("d", subType, eventName, eventMap, searchKey)
    }

    /**
     * Registers a provider lambda, so each SDK invocation gets a freshly serialized
     * PublicTechEventModel; buildTechProperties returns an empty object if parsing fails.
     */
    @JvmStatic
    fun registerDynamicTechProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperPropertiesTech {
            buildTechProperties()
        }
    }

    private fun buildTechProperties(): JSONObject {
        val modelJson = PublicTechEventModel()
        val json: JSONObject = try {
            val jsonStr = Gson().toJson(modelJson)
            JSONObject(jsonStr)
        } catch (ignore: JSONException) {
            JSONObject()
        }
        return json
    }

    fun trackTech(
            logL: String, subType: String, eventName: String
            , eventMap: Map<String, String?>?, searchKey: String? = null
    ) {
        // The timestamp is taken before the hand-off, so the SDK receives the time of this call
        // rather than the time the block runs; a null map is passed on as null rather than as an
        // empty object.
        val delay = DateUtil.now()
        val jsonObject = if (null == eventMap) null else JSONObject(Gson().toJson(eventMap))
        APP.runInBackground {
            trackTechEvent(logL, subType, eventName, jsonObject, delay, searchKey)
        }
    }

    private fun trackTechEvent(
            logL: String, subType: String, eventName: String, jsonObject: JSONObject?, delay: Long
            , searchKey: String?
    ) {
        // Forwards every argument unchanged, with the captured time in the delay position.
        SensorsDataAPI.sharedInstance()
                .trackTech(logL, subType, eventName, jsonObject, delay, searchKey)
    }

}
