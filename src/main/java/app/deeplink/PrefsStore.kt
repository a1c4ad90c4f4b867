/*
 * A process-wide key-value store over one private SharedPreferences file, opened lazily from the
 * application context. Every typed get and put method first calls ensureInitialized, so callers
 * need not call initialize first. All writes go through a single shared Editor, and each put
 * applies its change at once. The get and put methods are synchronized on this object, so they do
 * not interleave with one another.
 */
package app.deeplink

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

/**
 * 自定义本地存储
 */
object PrefsStore {



    /**
     * Each constant's string is the stored key itself, so renaming a value leaves data saved under
     * the old string unread.
     */
    const val lastGooglePurchaseToken = "LAST_GOOGLE_PURCHASE_TOKEN"
    const val lastGooglePurchaseSku = "LAST_GOOGLE_PURCHASE_SKU"
    const val lastGooglePurchaseAmount = "LAST_GOOGLE_PURCHASE_AMOUNT"
    const val lastGooglePurchaseIsRenew = "LAST_GOOGLE_PURCHASE_IS_RENEW"

    const val adOnShelfLastShownTime = "AD_ON_SHELF_LAST_SHOWN_TIME"
    const val eventUserReadTimeInfo = "EVENT_USER_READ_TIME_INFO"
    const val lastClaimAdRewardTime = "LAST_CLAIM_AD_REWARD_TIME"
    const val lastWatchedAdCountTime = "LAST_WATCHED_AD_COUNT_TIME"
    const val todayHasUnlockChapterCount = "TODAY_HAS_UNLOCK_CHAPTER_COUNT"
    const val lastGoogleDeepLinkData = "LAST_GOOGLE_DEEP_LINK_DATA"
    const val hasReadedBook = "HAS_READED_BOOK"
    const val isUserSelectedTeensMode = "IS_USER_SELECTED_TEENS_MODE"
    const val eventUserDownloadInfo = "EVENT_USER_DOWNLOAD_INFO"
    const val jumpInfoAfterUpdate = "JUMP_INFO_AFTER_UPDATE"

    const val hasInitializedSignNotificationSwitchStatus =
        "HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS"

    const val mediaSource = "media_source"

    const val eventUserSessionTimeInfo = "EVENT_USER_SESSION_TIME_INFO"
    const val userGoogleEmail = "USER_GOOGLE_EMAIL"

    const val adFirstGroupLastShownTime = "AD_FIRST_GROUP_LAST_SHOWN_TIME"

    const val isRefreshByUserTags = "IS_REFRESH_BY_USER_TAGS"
    const val lastShareInviteReportedUser = "LAST_SHARE_INVITE_REPORTED_USER"
    const val isNoRecommendDataFromTags = "IS_NO_RECOMMEND_DATA_FROM_TAGS"

    const val userSelectedTags = "USER_SELECTED_TAGS"



    const val hasUserClickedHomeWelfareTabRedDot =
        "HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT"

    /**
     * Passed to getSharedPreferences as the file name; changing it opens a different file, and
     * earlier values are no longer seen.
     */
    const val preferencesName = "com.torbedor.read.shared.preferences2"

    const val fcmToken = "FCM_TOKEN"


    const val hasShownReadNewFeatureMask = "HAS_SHOWN_READ_NEW_FEATURE_MASK"
    const val isNewUserFromVersion862 = "IS_NEW_USER_FROM_VERSION_862"
    const val afStatus = "AF_STATUS"

    const val adTodayFirstGroupShownCount = "AD_TODAY_FIRST_GROUP_SHOWN_COUNT"

    const val hasViewedBook = "HAS_VIEWED_BOOK"

    const val hasJumpedGoogleDeepLinkData = "HAS_JUMPED_GOOGLE_DEEP_LINK_DATA"

    const val adTodayFirstGroupShownCountV3 = "AD_TODAY_FIRST_GROUP_SHOWN_COUNT_V3"

    const val lastRegisteredPushToken = "LAST_REGISTERED_PUSH_TOKEN"

    const val isShowWelfareTab = "IS_SHOW_WELFARE_TAB"


    const val adFirstGroupLastShownTimeV3 = "AD_FIRST_GROUP_LAST_SHOWN_TIME_V3"
   const val useSetNotificationEnable = "USE_SET_NOTIFICATION_ENABLE"

    const val adOnShelfShownCount = "AD_ON_SHELF_SHOWN_COUNT"

    /**
     * Both are set only by ensureInitialized; reading either directly before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    /**
     * Returns defValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    @Synchronized
    fun getString(key: String?, defValue: String?): String? {
        ensureInitialized()
        return prefs.getString(key, defValue)
    }

    @Synchronized
    fun putString(key: String?, value: String?) {
        ensureInitialized()
        // Passing a null value to putString removes the key instead of storing null.
        editor.putString(key, value)
        // apply updates the in-memory map immediately and writes to disk in the background, so a
        // following getString already sees the new value.
        editor.apply()
    }

    @Synchronized
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        ensureInitialized()
        return prefs.getBoolean(key, defValue)
    }

    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        ensureInitialized()
        editor.putBoolean(key, value)
        editor.apply()
    }
    /**
     * The key must have been written with putLong, because a value saved with putInt and read here
     * throws ClassCastException.
     */
    @Synchronized
    fun getLong(key: String?, defValue: Long): Long {
        ensureInitialized()
        return prefs.getLong(key, defValue)
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        ensureInitialized()
        editor.putLong(key, value)
        editor.apply()
    }
    @Synchronized
    fun getInt(key: String?, defValue: Int): Int {
        ensureInitialized()
        return prefs.getInt(key, defValue)
    }

    @Synchronized
    fun putInt(key: String?, value: Int) {
        ensureInitialized()
        editor.putInt(key, value)
        editor.apply()
    }

    @Synchronized
    fun getFloat(key: String?, defValue: Float): Float {
        ensureInitialized()
        return prefs.getFloat(key, defValue)
    }

    @Synchronized
    fun putFloat(key: String?, value: Float) {
        ensureInitialized()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * 显式触发初始化
     */
    fun initialize() {
        ensureInitialized()
    }

    @SuppressLint("CommitPrefEdits")
    fun ensureInitialized() {
        // The two checks are separate so that the editor is only created once prefs exists; on
        // later calls both are skipped.
        if (!this::prefs.isInitialized) {
            prefs = APP.getAppContext().getSharedPreferences(
                preferencesName,
                Context.MODE_PRIVATE
            )
        }
        if (!this::editor.isInitialized) {
            // One Editor is reused for every write, and the lint warning about edit() without
            // apply is suppressed because each put method calls apply itself.
            editor = prefs.edit()
        }
    }


}
