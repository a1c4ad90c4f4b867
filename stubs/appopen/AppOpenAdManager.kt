// Stand-in for the app-open ad service (an ad network SDK that can't be had here): no ad
// placement is open and no ad is ever loaded, so every request ends as "not shown" (4).
package appopen

import android.app.Activity
import android.view.ViewGroup
import ads.AdResultListener

class AppOpenAdManager private constructor() {

    /** hotStart: the app came back from the background; otherwise a cold start. */
    fun canShow(hotStart: Boolean): Boolean = false

    fun isAvailable(): Boolean = false

    fun setAdContainer(container: ViewGroup?) {}

    fun setActivity(activity: Activity?) {}

    fun show(hotStart: Boolean, listener: AdResultListener?) {
        listener?.onResult(4, null, null)
    }

    fun showAppOpenAd(coldStart: Boolean, listener: AdResultListener?) {
        listener?.onResult(4, null, null)
    }

    companion object {
        private val instance = AppOpenAdManager()

        fun getInstance(): AppOpenAdManager = instance
    }
}
