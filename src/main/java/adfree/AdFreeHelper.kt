package adfree

import ad.AppOpenAdManager

/**
 * Decides whether the "free" launch screen (ActivityLaunchAdFree), which waits for the app-open
 * ad to load, may be shown.
 */
object AdFreeHelper {

    val controller = Controller()

    class Controller {
        /** coldStart: the app is starting; otherwise it came back from the background. */
        fun canShowAdFree(coldStart: Boolean): Boolean = AppOpenAdManager.getInstance().canShow(coldStart)
    }
}
