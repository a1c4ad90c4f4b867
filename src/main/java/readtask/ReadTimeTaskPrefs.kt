/*
 * Keeps per-day reading-task markers in PrefsStore, and decides what counts as today by comparing
 * dates formatted as MM-dd-yyyy. Three keys hold timestamps: the first read-page entry of the day,
 * the first sign entry of the day, and the day the retain dialog was shown. Each is written at
 * most once per calendar day. The fourth key holds "timestamp#type" and records whether today's
 * reader entry came from sign. ReadTimeTaskRepository sends signTypeKey, which is derived from
 * compareEnterTimes, and checks enterFromSignState.
 */
package readtask

import app.deeplink.PrefsStore
import pm.DateUtil

object ReadTimeTaskPrefs {
    private const val KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY = "key_show_read_time_task_retain_today"
    private const val KEY_ENTER_READ_PAGE_TIME = "key_enter_read_page_time"
    private const val KEY_FIRST_ENTER_SIGN_TIME_TODAY = "key_first_enter_sign_time_today"
    private const val KEY_ENTER_READ_FROM_SIGN_TODAY = "key_enter_read_from_sign_today"

    /**
     * Returns 0 when nothing valid is stored for today: a blank value, a value that is not exactly
     * two parts, an unparsable timestamp, or another day. It returns 1 for type "1" and 2 for any
     * other type.
     */
    fun enterFromSignState(): Int {
        val value = PrefsStore.getString(KEY_ENTER_READ_FROM_SIGN_TODAY, "")
        if (value.isNullOrBlank()) return 0
        val parts = value.split("#")
        if (parts.size != 2) return 0
        val timestamp = parts[0]
        val type = parts[1]
        // This try expression is true when the stored day differs from today. An unparsable
        // timestamp returns 0 straight from the catch.
        if (try {
                val time = timestamp.toLong()
                DateUtil.formatDate(System.currentTimeMillis(), "MM-dd-yyyy") != DateUtil.formatDate(time, "MM-dd-yyyy")
            } catch (e: Exception) {
                return 0
            }
        ) {
            return 0
        }
        return if (type != "1") 2 else 1
    }

    /**
     * Any formatting error is swallowed and counts as not shown.
     */
    fun isRetainShownToday(): Boolean {
        val pageTime = PrefsStore.getLong(KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY, 0L)
        try {
            if (DateUtil.formatDate(System.currentTimeMillis(), "MM-dd-yyyy") == DateUtil.formatDate(pageTime, "MM-dd-yyyy")) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Writes only when the stored time is not from today, so the first show of the day is the one
     * kept.
     */
    fun markRetainShownToday() {
        val pageTime = PrefsStore.getLong(KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY, 0L)
        try {
            if (DateUtil.formatDate(System.currentTimeMillis(), "MM-dd-yyyy") == DateUtil.formatDate(pageTime, "MM-dd-yyyy")) {
                return
            }
        } catch (e: Exception) {
        }
        PrefsStore.putLong(KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY, System.currentTimeMillis())
    }

    /**
     * Uses the same once-per-day rule for the first read-page entry.
     */
    fun markPageEnterTime() {
        val pageTime = PrefsStore.getLong(KEY_ENTER_READ_PAGE_TIME, 0L)
        try {
            if (DateUtil.formatDate(System.currentTimeMillis(), "MM-dd-yyyy") == DateUtil.formatDate(pageTime, "MM-dd-yyyy")) {
                return
            }
        } catch (e: Exception) {
        }
        PrefsStore.putLong(KEY_ENTER_READ_PAGE_TIME, System.currentTimeMillis())
    }

    fun markFirstEnterSignTime() {
        val signTime = PrefsStore.getLong(KEY_FIRST_ENTER_SIGN_TIME_TODAY, 0L)
        try {
            if (DateUtil.formatDate(System.currentTimeMillis(), "MM-dd-yyyy") == DateUtil.formatDate(signTime, "MM-dd-yyyy")) {
                return
            }
        } catch (e: Exception) {
        }
        PrefsStore.putLong(KEY_FIRST_ENTER_SIGN_TIME_TODAY, System.currentTimeMillis())
    }

    /**
     * When both entries are from today, it returns 1 if the page time is at or after the sign time
     * (page 10:00 and sign 09:00 gives 1), otherwise -1. An entry only on the page side today
     * gives -1, one only on the sign side today gives 1, and neither today gives 0.
     */
    fun compareEnterTimes(): Int {
        val currentDate = DateUtil.formatDate(System.currentTimeMillis(), "MM-dd-yyyy")
        val pageTime = PrefsStore.getLong(KEY_ENTER_READ_PAGE_TIME, 0L)
        val signTime = PrefsStore.getLong(KEY_FIRST_ENTER_SIGN_TIME_TODAY, 0L)
        
        // Returns early when neither key has ever been written.
        if (pageTime == 0L && signTime == 0L) return 0
        val isPageToday = currentDate == DateUtil.formatDate(pageTime, "MM-dd-yyyy")
        val isSignToday = currentDate == DateUtil.formatDate(signTime, "MM-dd-yyyy")
        
        if (isPageToday && isSignToday) {
            return if (pageTime >= signTime) 1 else -1
        }
        if (!isPageToday && !isSignToday) {
            return 0
        }
        if (isPageToday) {
            return -1
        }
        if (isSignToday) {
            return 1
        }
        return 0
    }

    /**
     * Gives "2" only when compareEnterTimes is 1; both -1 and 0 give "1".
     */
    fun signTypeKey(): String {
        return if (compareEnterTimes() == 1) "2" else "1"
    }

    /**
     * Stores "now#type", with type 1 for from-sign and 2 otherwise, when the value is blank or its
     * timestamp is from an earlier day. A value already stored today is kept, so the first entry
     * of the day wins.
     */
    fun recordEnterFromSign(fromSign: Boolean) {
        val value = PrefsStore.getString(KEY_ENTER_READ_FROM_SIGN_TODAY, "")
        val type = if (fromSign) 1 else 2
        if (value.isNullOrBlank()) {
            PrefsStore.putString(KEY_ENTER_READ_FROM_SIGN_TODAY, "${System.currentTimeMillis()}#$type")
            return
        }
        try {
            val parts = value.split("#")
            if (parts.size != 2) {
                PrefsStore.putString(KEY_ENTER_READ_FROM_SIGN_TODAY, "${System.currentTimeMillis()}#$type")
            }
            val timestamp = parts[0].toLong()
            if (DateUtil.formatDate(System.currentTimeMillis(), "MM-dd-yyyy") != DateUtil.formatDate(timestamp, "MM-dd-yyyy")) {
                PrefsStore.putString(KEY_ENTER_READ_FROM_SIGN_TODAY, "${System.currentTimeMillis()}#$type")
            }
        } catch (e: Exception) {
            return
        }
    }
}
