/*
 * Counts reading or session minutes and downloads for users flagged as new, and calls a report
 * hook when a count first passes a threshold. Each counter lives in PrefsStore as
 * "total,lastLevel". lastLevel is the highest threshold already reported.
 */
package app.deeplink

object UserEventTracker {

    /**
     * lastTime must be a start time in epoch milliseconds from System.currentTimeMillis.
     */
    fun trackReadTime(lastTime: Long, isRead: Boolean) {
        val isNewUser = PrefsStore.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)
        if (!isNewUser) {
            return
        }
        val key = if (isRead) "EVENT_USER_READ_TIME_INFO" else "EVENT_USER_SESSION_TIME_INFO"
        val value = PrefsStore.getString(key, null)
        var totalTime = 0L
        var lastLevel = 0
        value?.let {
            val values = it.split(",")
            if (values.isNotEmpty()) {
                totalTime = values[0].toLong()
            }
            if (values.size > 1) {
                lastLevel = values[1].toInt()
            }
        }
        var currentTime = System.currentTimeMillis()
        // Integer division drops partial minutes, so a 90-second span adds 1 and anything under 60
        // seconds adds 0.
        totalTime += (currentTime - lastTime) / 1000 / 60 // 毫秒数/1000 得到秒数 秒数/60 得到分钟数
        var finalValue = "$totalTime,$lastLevel"
        val arr: Array<Int> = arrayOf(5, 30, 60)
        for (i in arr) {
            // Several thresholds can fire in one call. From "0,0", 35 minutes reports 5 and 30 and
            // stores "35,30". Once 60 is stored, no further level is reported.
            if ((lastLevel + 1) <= i && totalTime >= i.toLong() && lastLevel < 60) {
                finalValue = "$totalTime,$i"
                reportReadTime(i, isRead)
            }
        }
        PrefsStore.putString(key, finalValue)
    }

    fun trackDownload() {
        val isNewUser = PrefsStore.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)
        if (!isNewUser) {
            return;
        }
        val value = PrefsStore.getString("EVENT_USER_DOWNLOAD_INFO", null)
        var totalCount = 0L
        var lastCount = 0
        value?.let {
            val values = it.split(",")
            if (values.isNotEmpty()) {
                totalCount = values[0].toLong()
            }
            if (values.size > 1) {
                lastCount = values[1].toInt()
            }
        }
        totalCount++
        var finalValue = "$totalCount,$lastCount"
        val arr: Array<Int> = arrayOf(2, 5, 10, 20)
        for (i in arr) {
            // Works like the reading thresholds. From "1,0", a second download reports 2 and
            // stores "2,2"; nothing is reported after level 20.
            if ((lastCount + 1) <= i && totalCount >= i.toLong() && lastCount < 20) {
                finalValue = "$totalCount,$i"
                reportDownload(i)
            }
        }
        PrefsStore.putString("EVENT_USER_DOWNLOAD_INFO", finalValue)
    }

    // reports nothing
    fun reportReadTime(level: Int, isRead: Boolean) {
    }

    // reports nothing
    fun reportDownload(level: Int) {
    }
}
