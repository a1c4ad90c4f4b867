package util

/**
 * Rate-limits repeated actions per string tag by remembering, in one shared map, the last time
 * each tag was checked.
 */
object Throttle {
    val VIEW_CLICK_TAG = "view_click"
    val SHOW_DIALOG_TAG = "show_dialog"
    val LABEL_DEFAULT_TAG = "label_default"
    val LOADING_AD_TAG = "loadingAd"
    const val DEFAULT_INTERVAL = 500L
    val DISABLED_INTERVAL = -1L
    val tagTimes = HashMap<String?, Long?>()

    @JvmStatic
    fun isFastClick(): Boolean {
        return isThrottled(VIEW_CLICK_TAG, DEFAULT_INTERVAL)
    }

    fun isViewClickThrottled(minInterval:Long=DEFAULT_INTERVAL): Boolean {
       return isThrottled(VIEW_CLICK_TAG, minInterval)
    }

    fun isShowDialogThrottled(minInterval:Long=DEFAULT_INTERVAL): Boolean {
        return isThrottled(SHOW_DIALOG_TAG, minInterval)
    }

    // true when the same tag fired again within minInterval; the current time is always recorded
    fun isThrottled(tag:String, minInterval:Long=DEFAULT_INTERVAL): Boolean {
        val currTime = System.currentTimeMillis()
        // Only a tag seen before is compared, and the stored time moves to now either way. With a
        // 500 ms interval, taps at 1000, 1300 and 1700 ms are all throttled after the first,
        // because each gap is measured from the previous tap.
        val isTooFast = tagTimes[tag]?.let {
            tagTimes[tag] = currTime
            return@let currTime - it < minInterval
        }
        if (isTooFast == null) {
            tagTimes[tag] = currTime
        }
        return isTooFast ?: false
    }
}
