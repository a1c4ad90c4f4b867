package trialread

/**
 * Marks that the next trial read was opened from a recommended-books sheet (set just before the
 * trial-read link is routed).
 */
object TrialReadFlag {
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
