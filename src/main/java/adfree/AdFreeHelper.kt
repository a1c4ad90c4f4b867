package adfree

import ad.AppOpenAdManager

/**
 * Decides whether the "free" launch screen (ActivityLaunchAdFree), which waits for the app-open
 * ad to load, may be shown.
 */
object AdFreeHelper {

    val controller = Controller()

    class Controller {
        /** hotStart: the app came back from the background; otherwise this is a cold start. */
        fun canShowAdFree(hotStart: Boolean): Boolean = AppOpenAdManager.getInstance().canShow(hotStart)
    }
}
