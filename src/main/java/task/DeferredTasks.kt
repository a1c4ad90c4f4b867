package task

import app.deeplink.DeferredSource

/**
 * The launch work that waits until the welcome page's startup has finished.
 */
class DeferredTasks {
    companion object {
        fun run() {
            // Reports where a deferred link saved during this launch came from.
            DeferredSource.report()
        }
    }
}
