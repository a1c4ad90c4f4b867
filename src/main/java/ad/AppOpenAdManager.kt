package ad

import android.app.Activity
import android.view.ViewGroup
import ads.APP_OPEN_LABEL
import ads.AdPool
import ads.AdResultListener
import ads.AdStatusListener
import ads.DELEGATE_CODE
import ads.NONE_CODE
import ads.adStatus
import ads.isTerminalCode
import com.applovin.mediation.MaxAd
import nn.AdConfigRepository
import java.lang.ref.WeakReference

/**
 * Shows the app-open ad ("开屏") when a launch asks for one. The ad config decides whether it may
 * show (a cold start, or a hot start after long enough in the background) and how long to wait
 * for it; the ad itself is the MAX app-open ad that AdPool keeps. Results use the codes of
 * AdConst: 5 loaded, 1 show, 7 displayed, 2 closed, 3 failed or timed out, 4 not shown.
 */
class AppOpenAdManager private constructor() {

    private var container: WeakReference<ViewGroup?> = WeakReference(null)
    private var activity: WeakReference<Activity?> = WeakReference(null)

    fun setAdContainer(container: ViewGroup?) {
        this.container = WeakReference(container)
    }

    fun setActivity(activity: Activity?) {
        this.activity = WeakReference(activity)
    }

    /** coldStart: the app is starting; otherwise it came back from the background. */
    fun canShow(coldStart: Boolean): Boolean =
        if (coldStart) AdConfigRepository.canShowAppOpenAd() else AdConfigRepository.canShowHotStartAd()

    fun isAvailable(): Boolean = AdPool.getAppOpenAd()?.isReady == true

    fun show(coldStart: Boolean, listener: AdResultListener?) = showAppOpenAd(coldStart, listener)

    /**
     * Shows the ad now if it is loaded, else loads it and shows it if it arrives within the
     * configured wait. Every path ends with 2, 3 or 4 reported to listener.
     */
    fun showAppOpenAd(coldStart: Boolean, listener: AdResultListener?) {
        val timeout = AdConfigRepository.getOpenAdTimeout(coldStart)
        if (!canShow(coldStart) || timeout <= 0) {
            listener?.onResult(DELEGATE_CODE, APP_OPEN_LABEL)
            return
        }
        AdPool.initAppOpenAd()
        val ad = AdPool.getAppOpenAd()
        if (ad == null) {
            // The ad SDK has not finished starting.
            listener?.onResult(DELEGATE_CODE, APP_OPEN_LABEL)
            return
        }
        AdPool.registerAdStatusListener(APP_OPEN_LABEL, object : AdStatusListener {
            override fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
                val code = adStatus(status)
                if (code == NONE_CODE) return
                if (isTerminalCode(code)) {
                    AdPool.unregisterAdStatusListener(APP_OPEN_LABEL, this)
                }
                listener?.onResult(code, placement)
            }
        })
        if (ad.isReady) {
            ad.showWhenReady(APP_OPEN_LABEL)
        } else {
            // A new controller is already loading, so requestShow alone would not wait: the timer
            // shows the ad if it loads in time and reports "loaded_timeout" (3) otherwise.
            ad.startLoadTimeout(timeout)
            ad.requestShow(APP_OPEN_LABEL, timeout)
        }
    }

    companion object {
        private val instance = AppOpenAdManager()

        @JvmStatic
        fun getInstance(): AppOpenAdManager = instance
    }
}
