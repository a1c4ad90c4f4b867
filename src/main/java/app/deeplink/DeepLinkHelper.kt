/*
 * Receives deferred deep links written to a SharedPreferences file, filters out repeats, reports
 * them and hands accepted links to DeepLinkHandler. An instance attaches to a WelcomeActivity to
 * open that file, registers a change listener on resume, and drops the listener after the first
 * deeplink change or after a delay. If no activity is current when the link arrives, it is parked
 * in the companion's pendingUrl. checkDeferDeepLink later takes that value, or the one stored in
 * the file, and passes it to handleSchemeUrl. The last handled deferred native url is kept in
 * SPHelperTemp so the same link is not handled twice.
 */
package app.deeplink

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import app.backup.DdlReporter
import bq.TechEventTracker
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.ui.activity.WelcomeActivity
import flavor.DeepLinkHandler

class DeepLinkHelper {

    companion object {
        const val TRIAL_READ_URL = "native://trialread?id=BOOK_ID&chapterid=1&h5from=gg"
        const val DEEPLINK_KEY = "deeplink"
        const val ADWORDS_MEDIA_SOURCE = "googleadwords_int"  //adWords deferLink from media source

        /**
         * The listener watches this file and checkDeferDeepLink reads it, so both must use this
         * same name.
         */
        const val PREFS_NAME = "google.analytics.deferred.deeplink.prefs"
        // deferred link received before the app was ready, consumed by checkDeferDeepLink
        private var pendingUrl: String? = null

        /**
         * Returned through fallbackBaseUrl when no flavor check in resolveBaseUrl matches;
         * setApplinkBaseValue replaces it.
         */
        private var baseUrl: String = "www.applink-host.example/applink/mynovel"

        /**
         * Takes the parked link first and otherwise the value stored under DEEPLINK_KEY, then
         * handles it as deferred. The tracked params record whether it came from "cacheUrl" or
         * "spUrl".
         */
        fun checkDeferDeepLink() {
            var url = pendingUrl
            val params = hashMapOf<String, String>()
            if (url.isNullOrBlank()) {
                val prefs = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                url = prefs?.getString(DEEPLINK_KEY, "").toString()
                params["spUrl"] = url
            } else {
                params["cacheUrl"] = url
            }
            if (!url.isNullOrBlank()) {
                handleSchemeUrl(url, true)
            }
            TechEventTracker.trackInfo("app", "GA4F_checkDeferDeepLink", params)
            // Cleared even when nothing was handled, so the next call falls back to the prefs
            // file.
            setPendingValue(null)
        }

        fun getPendingUrl(): String? = pendingUrl

        fun setPendingValue(url: String?) = run { pendingUrl = url }

        fun setApplinkBaseValue(url: String) = run { baseUrl = url }

        // handles a deferred link given directly as a native url
        fun parseNativeUrl(nativeUrl: String?) {
            val params = hashMapOf<String, String>()
            params["url"] = nativeUrl ?: "none"
            // Returns before tracking, so a blank url produces no event.
            if (nativeUrl.isNullOrBlank()) return
            val result: Boolean
            // Compared against the stored last deferred url, ignoring case, so a repeated link is
            // dropped before isNewUrl is asked.
            if (isLastGoogleDdl(nativeUrl)) {
                result = false
                params["msg"] = "equal with last google ddl"
            } else if (DeepLinkHandler.isNewUrl(nativeUrl)) {
                // Stored before handling, so a second delivery of this url stops at the check
                // above.
                saveLastGoogleDdl(nativeUrl)
                params["msg"] = "GOOGLEDDLSUCCESS"
                result = true
                DdlReporter.report("google_feeds", nativeUrl)
            } else {
                result = false
            }
            if (result) DeepLinkHandler.handleDeepLink(nativeUrl, true)
            TechEventTracker.trackInfo("app", "GA4F_parseGoogleDDLByNativeUrl", params)
        }

        // handles a link whose native url is the query part of the scheme url
        @JvmStatic
        fun handleSchemeUrl(schemeUrl: String, isDefer: Boolean) {
            // Treats everything after the first "?" as the native url. Deferred links go through
            // both repeat checks and are saved; direct links are accepted once a native url
            // exists.
            val params = hashMapOf<String, String>()
            params["url"] = schemeUrl
            params["d"] = isDefer.toString()
            val nativeUrl: String? = extractQuery(schemeUrl)
            params["n"] = nativeUrl ?: "none"
            val result: Boolean
            if (nativeUrl.isNullOrBlank()) {
                result = false
                params["msg"] = "native url is null"
            } else if (isDefer && isLastGoogleDdl(nativeUrl)) {
                result = false
                params["msg"] = "equal with last google ddl"
            } else {
                // isNewUrl is checked on the full scheme url and is called even when isDefer is
                // false; a false isDefer accepts the link whatever it returns.
                if (DeepLinkHandler.isNewUrl(schemeUrl) || !isDefer) {
                    if (isDefer) {
                        saveLastGoogleDdl(nativeUrl)
                    }
                    params["msg"] = "GOOGLEDDLSUCCESS"
                    result = true
                    DdlReporter.report("google_feeds", nativeUrl)
                } else {
                    result = false
                    params["msg"] = "has report same url"
                }
            }
            // The full scheme url is handed on, while the saved and compared value is only its
            // native part.
            if (result) DeepLinkHandler.handleDeepLink(schemeUrl, isDefer)
            TechEventTracker.trackInfo("app", "GA4F_parseGoogleDDLBySchemeUrl", params)
        }

        /**
         * Writes the key that isLastGoogleDdl reads; the two must stay in step.
         */
        private fun saveLastGoogleDdl(url: String?) = run { SPHelperTemp.getInstance().setString("key_deeplink_source_google_defer_url", url) }

        fun reportDdlFromName(name: String) {
            if (name.isBlank()) return
            // For "a_b_12345678" the third part, 12345678, is the id; with fewer than three parts
            // nothing is reported.
            val split = name.split(Regex("_")).toTypedArray()
            if (split.size > 2) {
                val id = split[2]
                // Ids that parse below 10000000 are skipped.
                if (Util.parseInt(id) < 10000000) return
                DdlReporter.reportWithName("google_ddl", "native://trialread?id=${id}", name)
            }
        }

        private fun extractQuery(url: String?): String? {
            if (url.isNullOrBlank()) return null
            // Returns null when "?" is missing or is the last character, so "page?" gives null.
            return if (url.contains("?") && url.length > (url.indexOf("?") + 1)) {
                url.substring(url.indexOf("?") + 1)
            } else null
        }

        // value after "4:" in the first "_"-separated part that starts with it
        fun extractCampaignId(campaign: String?): String? {
            if (campaign.isNullOrBlank()) return null
            // For "x_4:123_y" the part "4:123" is found; a bare "4:" is too short to match.
            val find = campaign.split("_").find {
                it.startsWith("4:") && it.length > 2
            }
            if (find.isNullOrEmpty()) return null
            // Only the text between the first and second ":" is returned, so "4:12:34" gives "12".
            val split = find.split(":")
            if (split.size >= 2 && split[1].isNotEmpty()) {
                return split[1]
            }
            return null
        }

        private fun isLastGoogleDdl(url: String?): Boolean {
            // Case-insensitive; a null url gives false, and with nothing stored the saved value
            // reads as "".
            return url?.equals(SPHelperTemp.getInstance().getString("key_deeplink_source_google_defer_url", ""), true) ?: false
        }

        fun isGoogleAdwords(mediaSource: String?): Boolean {
            // Case-insensitive match; null gives false.
            return mediaSource?.equals(ADWORDS_MEDIA_SOURCE, true) ?: false
        }

        fun resolveBaseUrl(): String {
            // The flavor checks run in this order and the first true one decides.
            return if (APP.isiReaderFlavor()) {
                "www.applink-host.example/applink/appoversea"
            } else if (APP.isMyNovelFlavor()) {
                "www.applink-host.example/applink/mynovel"
            } else if (APP.isStorySomeFlavor()) {
                "www.applink-host.example/applink/storysome"
            } else if (APP.isStoryRoomFlavor()) {
                "www.applink-host.example/applink/storyroom"
            } else if (APP.isStoryaholicFlavor()) {
                "www.applink-host.example/applink/storyaholic"
            } else if (APP.isNovelWorld()) {
                "www.applink-host.example/applink/novelworld"
            } else if (APP.isNovelsReader()) {
                "www.applink-host.example/applink/novelsreader"
            } else if (APP.isNovelZoom()) {
                "www.applink-host.example/applink/novelzoom"
            } else if (APP.isNovelPlus()) {
                "www.applink-host.example/applink/novelnew"
            } else if (APP.isHuayuFlavor()) {
                "www.applink-host.example/applink/appcn"
            } else if (APP.isNovelPark()) {
                "www.applink-host.example/applink/novelpark"
            } else if (APP.isRosaNovala()) {
                "www.applink-host.example/applink/rosanovela"
            } else if (APP.isIReaderPor()) {
                "www.applink-host.example/applink/apppor"
            } else if (APP.isThFlavor()) {
                "www.applink-host.example/applink/appth"
            } else {
                fallbackBaseUrl()
            }
        }

        fun fallbackBaseUrl(): String {
            return baseUrl
        }
    }

    /**
     * Non-null from attach until unregisterPrefsListener runs; setupPrefs does nothing while it is
     * set.
     */
    private var prefs: SharedPreferences? = null
    private var listener: OnSharedPreferenceChangeListener? = null

    /**
     * Does nothing when no listener exists. Otherwise both fields are cleared, so resume registers
     * nothing until attach runs again.
     */
    fun unregisterPrefsListener() {
        listener?.let {
            prefs?.unregisterOnSharedPreferenceChangeListener(it)
            prefs = null
            listener = null
        }
    }

    private fun registerPrefsListener() {
        // A no-op before attach or after unregistering.
        listener?.let {
            prefs?.registerOnSharedPreferenceChangeListener(it)
        }
    }

    private fun setupPrefs(activity: WelcomeActivity) {
        if (prefs != null) return
        TechEventTracker.trackInfo("app", "GA4F_GA4FDeepLinkHelper_onCreate", null)
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Kept in a field because SharedPreferences holds change listeners only weakly, and the
        // listener would be collected without it.
        listener = OnSharedPreferenceChangeListener { sp: SharedPreferences, key: String ->
            onPrefsChanged(sp = sp, key = key)
        }
    }

    private fun onPrefsChanged(sp: SharedPreferences, key: String) {
        LOG.log("Deep link changed")
        val params = hashMapOf<String, String>()
        // Only the deeplink and timestamp keys add a value to the tracked params; other keys are
        // tracked with an empty map.
        if (key == DEEPLINK_KEY) {
            val tempUrl = sp.getString(key, null)
            params[key] = tempUrl.toString()
        } else if (key == "timestamp") {
            val value = sp.getLong(key, 0)
            params[key] = value.toString()
        }
        TechEventTracker.trackInfo("app", "GA4F_OnSharedPreferenceChangeListener", params)
        // The listener is one-shot: the first deeplink change removes it and discards any older
        // parked link.
        if (key == DEEPLINK_KEY) {
            pendingUrl = null
            unregisterPrefsListener()
            val deeplink = sp.getString(key, null)
            val params1 = hashMapOf<String, String>()
            params1[DEEPLINK_KEY] = deeplink.toString()
            TechEventTracker.trackInfo("app", "GA4F_OnSharedPreferenceChangeListener_deeplink", params1)
            // It's not preferred to have whitespace (i.e. "" and " ") passed into links.
            if (!deeplink.isNullOrBlank()) {
                // With no current activity the link is parked for checkDeferDeepLink instead of
                // being handled now.
                if (isAppReady()) {
                    handleSchemeUrl(deeplink, true)
                } else {
                    setPendingValue(deeplink)
                }
            }
            LOG.log("Deep link retrieved: $deeplink")
        }
    }

    fun attach(activity: WelcomeActivity) {
        setupPrefs(activity)
    }

    fun resume() {
        registerPrefsListener()
    }

    fun scheduleUnregister() {
        // Removes the listener after 3 * 60 * 1000 = 180000 ms if it is still registered; nothing
        // is scheduled when the handler is null.
        IreaderApplication.getInstance().handler?.postDelayed({
            unregisterDelayed()
        }, 3 * 60 * 1000.toLong())
    }

    fun isAppReady(): Boolean {
        return APP.currentActivity != null
    }

    private fun unregisterDelayed() {
        // Tracks only while prefs is still set, that is, when onPrefsChanged has not already
        // unregistered.
        prefs?.let {
            unregisterPrefsListener()
            TechEventTracker.trackInfo("app", "GA4F_unregister_by_delay", null)
        }
    }
}
