package readtime

/**
 * Whether reading time is being timed for the reading tasks; the recommended-books page turns it
 * off before it opens a trial read.
 */
class ReadTimeTracker {
    var isTimingEnabled = true

    companion object {
        @JvmStatic
        val tracker = ReadTimeTracker()
    }
}
