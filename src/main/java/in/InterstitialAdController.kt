/*
 * Keeps one AppLovin MAX interstitial ad loaded for the given activity, shows it on request and
 * reports each stage to EventTracker, AdLog and an optional AdStatusListener. Construction
 * registers this object as the SDK's ad and revenue listener and starts the first load. From then
 * on SDK callbacks drive the cycle: a load or display failure schedules a backed-off reload, and
 * hiding the ad starts the next load. A caller that wants the ad as soon as it arrives calls
 * loadIfNotReady with a positive timeout; while that timeout is pending, onAdLoaded shows the ad
 * at once. The public calls and the callbacks share the loading flag, the placement and the two
 * start timestamps.
 */
package `in`

import ads.AdStatusListener
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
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
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import ads.AdLog
import timer.TimerHelper
import bq.EventTracker
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class InterstitialAdController(val activity: Activity) : MaxAdListener,
    MaxAdRevenueListener {
    /**
     * One scheduler serves both the load timeout and the retry; each schedule call returns a
     * function that is kept in timeoutTask or retryTask and invoked later by this class.
     */
    private val scheduler = TimerHelper()
    /**
     * Non-null only while a positive-timeout wait started through loadIfNotReady is outstanding;
     * onAdLoaded checks it through hasTimeoutTask to decide whether to show immediately.
     */
    private var timeoutTask: (() -> Unit)? = null
    private var retryTask: (() -> Unit)? = null
    /**
     * Consecutive failures since the last successful load; it sets the backoff exponent in
     * scheduleRetry and onAdLoaded resets it to 0.
     */
    private var retryCount = 0
    /**
     * Set by loadAd and cleared by onAdLoaded and onAdLoadFailed; loadIfNotReady checks it so a
     * second request starts no extra load while one is in flight, but loadAd itself does not check
     * it.
     */
    private var loading = false
    private val interstitialAd: MaxInterstitialAd

    // 记录广告加载开始时间
    private var loadStartTime: Long = 0L

    // 记录广告展示开始时间
    private var showStartTime: Long = 0L

    //记录广告位
    private var placement: String? = null

    /**
     * Tag passed as the first argument of every AdLog.log call in this class.
     */
    private val path = "adType:插页,开屏"

    // 广告事件回调
    var listener: AdStatusListener? = null

    init {
        EventTracker.trackEvent(AdMaxInitAd(adKey, "interstitial"))
        // 初始化插页广告
        interstitialAd = MaxInterstitialAd(adKey, activity).apply {
            setListener(this@InterstitialAdController)
            setRevenueListener(this@InterstitialAdController)
        }
        // Loading starts at construction, so an ad may already be ready by the first showAd call.
        loadAd()
    }

    /**
     * 标记加载开始时间（仅首次调用生效）
     */
    private fun markLoadStart() {
        // Keeping the earliest timestamp means several loadAd calls before a result are all
        // measured from the first one; trackLoadTime sets it back to 0 afterwards.
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    /**
     * 标记展示开始时间（仅首次调用生效）
     */
    private fun markShowStart() {
        if (showStartTime == 0L) {
            showStartTime = System.currentTimeMillis()
        }
    }

    private fun scheduleTimeout(maxLoadTime: Int) {
        // A pending timeout is never replaced or extended, so a later call with a different
        // maxLoadTime keeps the first deadline.
        if (hasTimeoutTask()) {
            return
        }
        // Zero or negative means no deadline and no task is kept, so onAdLoaded will not
        // auto-show; showAd relies on this by passing 0.
        if (maxLoadTime <= 0) {
            timeoutTask = null
            return
        }
        // Seconds become milliseconds, e.g. maxLoadTime 5 fires after 5000 ms; clearing
        // timeoutTask first stops a later onAdLoaded from showing the ad, and loaded_timeout is
        // reported only if the ad is still not ready.
        timeoutTask = scheduler.schedule(maxLoadTime * 1000L) {
            timeoutTask = null
            if (!isReady) {
                listener?.onAdEvent(
                    adKey,
                    placement,
                    "loaded_timeout",
                    null
                )
            }
        }
    }

    private fun scheduleRetry() {
        AdLog.log(path, "MaxInterstitial retryLoad")
        retryCount++
        val delayMs = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        // The reload is skipped if the ad became ready during the delay.
        val retryTask = scheduler.schedule(delayMs) {
            if (!isReady) {
                loadAd()
            }
        }
        // Only the latest retry function is kept; an earlier one is overwritten.
        this.retryTask = retryTask
    }

    fun showAd(placement: String? = null) {
        // Before showing, the pending timeout function and the retry function are invoked and the
        // timeout reference is dropped, so onAdLoaded cannot show the same ad a second time.
        if (isReady) {
            runPendingAction()
            retryTask?.invoke()
            markShowStart()
            interstitialAd.showAd(placement)
            listener?.onAdEvent(adKey, placement, "show", null)
        } else {
            // Nothing is shown now: a load starts only if none is running, and with maxLoadTime 0
            // no timeout is kept, so the caller must call showAd again after loading.
            loadIfNotReady(placement = placement, 0)
        }
    }

    fun loadAd() {
        // Development switch that reports a failed load through onAdLoadFailed 3 s later, which
        // also schedules a retry; the SDK load, the start timestamp and the loading flag are all
        // skipped.
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR",false)) {
            APP.postDelayed(3000) {
                onAdLoadFailed(adKey, null)
            }
            return
        }
        AdLog.log(path, "开始加载")
        markLoadStart()
        EventTracker.trackEvent(AdMaxLoad(adKey, "interstitial"))
        // The flag is set before the SDK call so that loadIfNotReady sees a load in progress from
        // this point on.
        loading = true
        interstitialAd.loadAd()
    }

    /**
     * Invokes and drops the pending timeout function; showing the ad and a failed load both call
     * it, so the waiting state ends either way.
     */
    fun runPendingAction() {
        timeoutTask?.invoke()
        this.timeoutTask = null
    }

    fun hasTimeoutTask(): Boolean {
        return timeoutTask != null
    }

    fun loadIfNotReady(placement: String? = null, maxLoadTime: Int = 0) {
        // Does nothing while an ad is ready or a load is running, so the timeout and placement of
        // such a call are ignored.
        if (!isReady && !loading) {
            scheduleTimeout(maxLoadTime)
            loadAd()
            // Stored so the callbacks can report it when the SDK's ad object carries no placement.
            this.placement = placement
        }
    }

    /**
     * Clears loading, records the load time and resets retryCount, so the next failure starts
     * backoff again at 2 s.
     */
    override fun onAdLoaded(ad: MaxAd?) {
        AdLog.log(path, "MaxInterstitial onAdLoaded ad = $ad")
        loading = false
        EventTracker.trackEvent(
            AdMaxLoaded(adKey, "interstitial", null, ad)
        )
        trackLoadTime(isSuccess = true, ad) // 加载成功
        // 优先使用广告对象的placement，为空时使用当前placement
        listener?.onAdEvent(adKey, ad?.placement ?: placement, "loaded", ad)
        retryTask?.invoke()
        retryCount = 0

        // True only when loadIfNotReady got a positive maxLoadTime that has not yet run out; the
        // ad is then shown with the same steps as showAd.
        if (hasTimeoutTask()) {
            runPendingAction()
            markShowStart()
            interstitialAd.showAd(ad?.placement ?: placement)
            listener?.onAdEvent(adKey, ad?.placement ?: placement, "show", null)
        }
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        EventTracker.trackEvent(
            AdMaxShowed(
                adKey,
                "interstitial",
                ad?.placement,
                ad
            )
        )
        AdLog.log(path, "MaxInterstitial onAdDisplayed ad = $ad")
        trackShowTime(isSuccess = true, ad) // 展示成功
        // 优先使用广告对象的placement，为空时使用当前placement
        listener?.onAdEvent(adKey, ad?.placement ?: placement, "displayed", null)
    }

    override fun onAdClicked(ad: MaxAd?) {
        EventTracker.trackEvent(
            AdMaxClick(
                adKey,
                "interstitial",
                ad?.placement,
                ad
            )
        )
        AdLog.log(path, "MaxInterstitial onAdClicked ad = $ad")
    }

    override fun onAdHidden(ad: MaxAd?) {
        EventTracker.trackEvent(
            AdMaxHide(
                adKey,
                "interstitial",
                ad?.placement,
                ad
            )
        )
        // Preloads the next ad once the current one is closed; this call does not check the
        // loading flag.
        loadAd()
        AdLog.log(path, "MaxInterstitial onAdHidden ad = $ad")
        // 优先使用广告对象的placement，为空时使用当前placement
        listener?.onAdEvent(adKey, ad?.placement ?: placement, "hide", null)

        // The placement belongs to one show; clearing it keeps it out of reports for the next ad.
        placement = null
    }

    /**
     * With no ad object, the stored placement is reported and then cleared, any pending timeout
     * wait is ended and a backed-off reload is scheduled.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        AdLog.log(path, "MaxInterstitial onAdLoadFailed unit = $adUnitId, error = $error")
        loading = false
        EventTracker.trackEvent(
            AdMaxLoadFailure(
                adKey,
                "interstitial",
                placement,
                error
            )
        )
        trackLoadTime(isSuccess = false) // 加载失败
        listener?.onAdEvent(adKey, placement, "load_fail", null)
        placement = null
        runPendingAction()
        scheduleRetry()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLog.log(
            path,
            "MaxInterstitial onAdDisplayFailed ad = $ad, error = $error"
        )
        EventTracker.trackEvent(
            AdMaxShowFailure(
                adKey,
                "interstitial",
                ad?.placement,
                error
            )
        )
        trackShowTime(isSuccess = false) // 展示失败
        // 优先使用广告对象的placement，为空时使用当前placement
        listener?.onAdEvent(adKey, ad?.placement ?: placement, "display_fail", null)

        // A display failure also goes through scheduleRetry, whose reload runs only if the ad is
        // no longer ready.
        placement = null
        scheduleRetry()
    }

    private fun resetLoadStartTime() {
        loadStartTime = 0L
    }

    private fun resetShowStartTime() {
        showStartTime = 0L
    }


    /**
     * Readiness is read from the SDK on every access; no local copy is kept.
     */
    val isReady: Boolean
        get() = interstitialAd.isReady

    /**
     * 记录广告加载耗时
     * @param isSuccess 加载是否成功
     * @param ad 成功时的广告对象，用于获取网络信息
     */
    private fun trackLoadTime(isSuccess: Boolean, ad: MaxAd? = null) {
        // 计算耗时：当前时间 - 开始时间（毫秒）
        val loadTime = System.currentTimeMillis() - loadStartTime

        // 发送打点事件
        EventTracker.trackEvent(
            AdMaxLoadTime(
                adUnit = adKey,
                adType = "interstitial",
                adPlacement = null,
                millTime = loadTime,
                isSuccess = isSuccess,
                networkInfo = ad?.let { "${it.networkName}__${it.networkPlacement}" } ?: " none"
            )
        )
        //结束前进行重置
        resetLoadStartTime()
    }

    /**
     * 记录广告展示耗时
     * @param isSuccess 展示是否成功
     * @param ad 成功时的广告对象，用于获取网络信息
     */
    private fun trackShowTime(isSuccess: Boolean, ad: MaxAd? = null) {
        // 计算耗时：当前时间 - 开始时间（毫秒）
        val showTime = System.currentTimeMillis() - showStartTime

        // 发送打点事件
        EventTracker.trackEvent(
            AdMaxShowTime(
                adUnit = adKey,
                adType = "interstitial",
                adPlacement = ad?.placement,
                millTime = showTime,
                isSuccess = isSuccess,
                networkInfo = ad?.let { "${it.networkName}__${it.networkPlacement}" } ?: " none"
            )
        )
        //结束前进行重置
        resetShowStartTime()
    }

    /**
     * Resolved from the string resource on every access, so the SDK instance and all events use
     * the same resource value.
     */
    private val adKey: String
        get() = APP.getString(R.string.applovin_max_interstitial_ad_key)

    /**
     * Each paid-revenue callback goes to EventTracker with the ad's own placement.
     */
    override fun onAdRevenuePaid(ad: MaxAd?) {
        EventTracker.trackEvent(
            AdMaxRevenue(
                adKey,
                "interstitial",
                ad?.placement,
                ad
            )
        )
    }
}
