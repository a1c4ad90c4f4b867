package ln

/**
 * The time (ms) the app last went to the background, which decides whether a hot-start ad may
 * show on return; 0 when none is recorded.
 */
object DisplayTimeHolder {
    @Volatile
    private var displayTime: Long = 0

    @JvmStatic
    fun getDisplayTime(): Long = displayTime

    @JvmStatic
    fun setDisplayTime(time: Long) {
        displayTime = time
    }
}
