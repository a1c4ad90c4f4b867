package tsconfig

/**
 * The event-time settings TsUtil hands out: where event timestamps come from. Loaded at each
 * start of the welcome page.
 */
object TsConfig {
    /** True when event times come from the native clock (TsUtil.getTimesFromJni). */
    var nativeClock: Boolean = true
        private set

    fun load(): TsConfig {
        nativeClock = try {
            com.torbedor.iReader.tools.TsUtil.getTimesFromJni().size >= 2
        } catch (e: Throwable) {
            false
        }
        return this
    }
}
