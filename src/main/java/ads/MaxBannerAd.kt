/*
 * Wraps a MaxAdView bottom banner so it loads one ad at a time, retries failed loads with growing
 * delays, and reports each lifecycle step to EventTracker and to an optional AdStatusListener.
 * Construction tracks an init event, builds the view, stops auto refresh and starts the first
 * load. Each load result arrives through the listener callbacks, which record load time, store the
 * ad and either cancel or schedule a retry. The retry timer and the load start time are shared
 * between loadAd, the callbacks and destroy.
 */
package ads

import ads.AdStatusListener
import bq.EventTracker
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.safedk.android.internal.special.SpecialsBridge
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxHide
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import ads.AdLog
import timer.TimerHelper
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxBannerAd(val appContext: Context, val placement: String) : MaxAdViewAdListener,
    MaxAdRevenueListener {

    private val logTag = "adType:底通"

    /**
     * This block runs before adView is created, because Kotlin runs initializers in declaration
     * order, so only the init event is tracked here.
     */
    init {
        EventTracker.trackEvent(AdMaxInitAd(adUnitId(), "banner"))
    }

    /**
     * The height comes from a dimension resource and falls back to 0 when resources is null; the
     * width fills the parent and a 10 dp top margin is added.
     */
    private val adView = MaxAdView(adUnitId(), appContext.applicationContext).apply {

        setPlacement(placement)

        setListener(this@MaxBannerAd)

        setRevenueListener(this@MaxBannerAd)

        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            appContext.resources?.getDimension(R.dimen.applovin_max_banner_h)?.toInt() ?: 0
        ).apply {
            topMargin = Util.dipToPixel(appContext, 10)
        }

    }


    /**
     * Set to true on the first successful load and cleared only by destroy, so a later failure
     * leaves it true.
     */
    var loaded = false

    var ad: MaxAd? = null

    var listener: AdStatusListener? = null

    /**
     * Counts retries and only grows, so each further failure waits longer until the cap is
     * reached.
     */
    private var retryCount: Int = 0

    // Invoking it cancels the pending retry.
    private var retryTask: (() -> Unit)? = null

    private var loadStartTime: Long = 0L;


    val view: View
        get() = adView

    fun adUnitId(): String {
        return APP.getString(R.string.applovin_max_banner_ad_key)
    }

    /**
     * This block must come after adView is declared, since it calls methods on it.
     */
    init {
        stopAutoRefresh()
        loadAd()
    }


    fun loadAd() {
        EventTracker.trackEvent(AdMaxLoad(adUnitId(), "banner", "阅读器吸底"))
        AdLog.log(logTag, "MaxBanner 请求广告")
        markLoadStart()
        adView.loadAd()
    }

    fun startAutoRefresh() {
        AdLog.log(logTag, "MaxBanner 开始自动刷新")
        adView.startAutoRefresh()
    }

    fun stopAutoRefresh() {
        AdLog.log(logTag, "MaxBanner 停止自动刷新")
        // The extra parameter is set before the stop call on each stop, including the one made in
        // destroy.
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        adView.stopAutoRefresh()
    }

    fun resetLoadStartTime() {
        loadStartTime = 0L
    }

    /**
     * A start time is kept only if none is pending, so retries that happen before a result is
     * reported still measure from the first request.
     */
    fun markLoadStart() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    fun reportLoadResult(success: Boolean, ad: MaxAd? = null) {
        // With no pending start there is nothing to report, so a second result for the same
        // request is ignored.
        if (loadStartTime == 0L) return
        val adType = adUnitId()
        val placement = adView.placement ?: "阅读器吸底"
        val loadTime = System.currentTimeMillis() - loadStartTime
        // Gives "network__networkPlacement" for a loaded ad and " none" for a failure.
        val source = ad?.let { "${ad.networkName}__${ad.networkPlacement}" } ?: " none"
        EventTracker.trackEvent(AdMaxLoadTime(adType, "banner", placement, loadTime, success, source))
        resetLoadStartTime()
    }

    override fun onAdClicked(maxAd: MaxAd?) {
        EventTracker.trackEvent(AdMaxClick(adUnitId(), "banner", "阅读器吸底", maxAd))
        AdLog.log(logTag, "MaxBanner onAdClicked " + maxAd + " ")
        listener?.onAdEvent(adUnitId(), adView.placement, "clicked", maxAd)
    }

    override fun onAdCollapsed(maxAd: MaxAd?) {
        AdLog.log(logTag, "MaxBanner onAdCollapsed " + maxAd + " ")

    }

    /**
     * A display failure is reported to the listener as "load_fail" and takes the same retry path
     * as a load failure.
     */
    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        AdLog.log(logTag, "MaxBanner onAdDisplayFailed ad = " + maxAd + ", error = " + error + " ")
        listener?.onAdEvent(adUnitId(), null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
        AdLog.log(logTag, "MaxBanner onAdDisplayed " + maxAd + " ")
        EventTracker.trackEvent(AdMaxShowed(adUnitId(), "banner", "阅读器吸底", maxAd))
        listener?.onAdEvent(adUnitId(), adView.placement, "displayed", maxAd)
    }

    override fun onAdExpanded(maxAd: MaxAd?) {
        AdLog.log(logTag, "MaxBanner onAdExpanded " + maxAd + " ")
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        AdLog.log(logTag, "MaxBanner onAdHidden " + maxAd + " ")
        EventTracker.trackEvent(AdMaxHide(adUnitId(), "banner", "阅读器吸底", maxAd))
        listener?.onAdEvent(adUnitId(), adView.placement, "hide", maxAd)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        AdLog.log(logTag, "MaxBanner onAdLoadFailed adUnitId = " + adUnitId + ", error = " + error + ", error.waterfall = " + error?.waterfall?.toString())
        reportLoadResult(success = false)
        EventTracker.trackEvent(AdMaxLoadFailure(adUnitId(), "banner", "阅读器吸底", error))
        listener?.onAdEvent(adUnitId(), null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdLoaded(it: MaxAd?) {
        // In the dev flavour with this test flag set, the loaded ad is dropped and a failure with
        // a null error is raised 3 s later through notifyLoadFailed.
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
            APP.postDelayed(3000L) { notifyLoadFailed() }
            return
        }

        ad = it
        AdLog.log(logTag, "MaxBanner onAdLoaded " + it + " ")
        EventTracker.trackEvent(AdMaxLoaded(adUnitId(), "banner", "阅读器吸底", it))
        reportLoadResult(success = true, ad = it)
        loaded = true
        // Invoking the task cancels any retry still pending, so a late timer does not request
        // again.
        retryTask?.invoke()
        listener?.onAdEvent(adUnitId(), adView.placement, "loaded", it)
        // Auto refresh is stopped after each load, so the shown banner stays until loadAd is
        // called again.
        stopAutoRefresh()
    }

    private fun notifyLoadFailed() = onAdLoadFailed(adUnitId(), null)

    override fun onAdRevenuePaid(maxAd: MaxAd?) {
        EventTracker.trackEvent(AdMaxRevenue(adUnitId(), "banner", adView.placement, maxAd))
    }

    fun scheduleRetry() {
        AdLog.log(logTag, "MaxBanner 重试  " + retryCount)
        retryCount++
        // Exponential backoff: 2^n seconds, capped at 2^6.
        retryTask = TimerHelper().schedule(TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())) {
            loadAd()
        }
    }

    fun destroy() {
        loaded = false
        stopAutoRefresh()
        // The pending retry is cancelled before the view is destroyed, so its timer cannot call
        // loadAd on a destroyed view.
        retryTask?.invoke()
        SpecialsBridge.maxAdViewDestroy(adView)
        ad = null
    }

}
