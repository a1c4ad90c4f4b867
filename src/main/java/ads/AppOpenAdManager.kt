/*
 * Wraps a single MaxAppOpenAd for one ad unit, preloading it from the constructor and reloading
 * after each close or load failure. Callers either show a ready ad at once (showWhenReady) or
 * request a load with an optional wait limit (requestShow), and onAdLoaded shows the ad
 * automatically only while that wait timer is still pending. The SDK callbacks report to
 * EventTracker and forward short event strings to the optional AdStatusListener. Load and show
 * durations are measured from timestamps that stay zero until marked and are cleared after each
 * report. Retries back off exponentially.
 */
package ads

import android.content.Context
import bq.EventTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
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
import java.util.concurrent.TimeUnit
import ads.AdStatusListener
import timer.TimerHelper
import kotlin.math.min
import kotlin.math.pow

class AppOpenAdManager(
    val appContext: Context
) : MaxAdListener, MaxAdRevenueListener {
    private val scheduler = TimerHelper()
    private val logTag = "adType:${"开屏"}"

    private var listener: AdStatusListener? = null
    private var pendingPlacement: String? = null

    /**
     * A non-null value means a wait timer is pending. isTimeoutScheduled relies on this, and
     * onAdLoaded uses it to decide whether to show the ad immediately.
     */
    private var timeoutTask: (() -> Unit)? = null
    private var retryTask: (() -> Unit)? = null

    /**
     * Drives the retry backoff delay and is reset to zero only when a load succeeds.
     */
    private var retryCount = 0
    /**
     * Stops requestShow from starting a second load while one is in flight. Both load callbacks
     * clear it.
     */
    private var loading = false

    /**
     * Zero means no measurement is running. The report methods reset these to zero after each
     * event.
     */
    private var loadStartTime: Long = 0
    private var showStartTime: Long = 0

    private val appOpenAd: MaxAppOpenAd

    init {
        EventTracker.trackEvent(AdMaxInitAd(adUnitKey(),"app_open"))
        AdLog.log(logTag, "初始化")
        appOpenAd = MaxAppOpenAd(adUnitKey(), appContext.applicationContext)
        // Both listeners are registered before the first loadAd below, so even the first result
        // reaches this object.
        appOpenAd.setListener(this)
        appOpenAd.setRevenueListener(this)
        loadAd()
    }

    fun markLoadStart() {
        // Keeps the earliest start across repeated loads. For example, a load started at 1000 ms,
        // retried at 3000 ms and succeeding at 5000 ms reports 4000 ms.
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    fun markShowStart() {
        if (showStartTime == 0L) {
            showStartTime = System.currentTimeMillis()
        }
    }

    /**
     * 忽略超时时间
     */
    fun showWhenReady(placement: String? = null) {
        AdLog.log(logTag, "显示 $placement 准备好了吗: ${appOpenAd.isReady}")
        // 广告是否准备好
        if (appOpenAd.isReady) {
            cancelTimeout() // 取消等待广告时的定时器
            retryTask?.invoke() // 取消重试加载
            markShowStart()
            appOpenAd.showAd(placement)
            listener?.onAdEvent(adUnitKey(),placement,"show", null)
        } else {
            // requestShow gets no wait limit here, so no timer is started and a later load will
            // not show itself. The caller must call this again once the ad is ready.
            requestShow(placement)
        }
    }

    fun loadAd() {
        // Development-only switch that fakes a load failure after 3 seconds. The failure goes
        // through the normal failure path, so the retry backoff repeats it.
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
            APP.postDelayed(3000) { onAdLoadFailed(adUnitKey(), null) }
            return
        }
        AdLog.log(logTag, "加载中")
        EventTracker.trackEvent(AdMaxLoad(adUnitKey(),"app_open","开屏"))
        markLoadStart()
        loading = true
        appOpenAd.loadAd()
    }

    fun cancelTimeout() {
        timeoutTask?.invoke()
        timeoutTask = null
    }

    fun startLoadTimeout(maxLoadTime: Int) {
        AdLog.log(logTag, "启动倒计时 $maxLoadTime ")
        // 已经开始了
        if (isTimeoutScheduled())
            return
        // Zero or a negative value means no waiting window, so a later onAdLoaded will not show
        // the ad automatically.
        if (maxLoadTime <= 0) {
            timeoutTask = null
            return
        }
        // Clearing the field first makes isTimeoutScheduled false. A load finishing after this
        // point is then only cached, not shown.
        timeoutTask = scheduler.schedule(maxLoadTime * 1000L) {
            timeoutTask = null
            if (appOpenAd.isReady) {
                return@schedule
            }
            // 超时回调
            listener?.onAdEvent(adUnitKey(), pendingPlacement ?: "开屏","loaded_timeout", null)
        }
    }

    fun scheduleRetry() {
        AdLog.log(logTag, "重试中 $retryCount ")
        retryCount++
        val delayMillis = TimeUnit.SECONDS.toMillis((2.0.pow(min(6, retryCount)).toLong()))
        retryTask = scheduler.schedule(delayMillis) {
            if (appOpenAd.isReady) {
                return@schedule
            }
            loadAd()
        }
    }

    fun requestShow(placement: String? = null, maxLoadTime: Int = 0) {
        // When an ad is already ready or loading, nothing happens: the placement is not stored and
        // no timer starts.
        if (!appOpenAd.isReady && !loading) {
            startLoadTimeout(maxLoadTime) // 重新开定时器
            loadAd()
            pendingPlacement = placement
        }
    }

    fun resetLoadStartTime() {
        loadStartTime = 0
    }

    fun resetShowStartTime() {
        showStartTime = 0
    }

    fun isTimeoutScheduled(): Boolean {
        return timeoutTask != null
    }

    fun getListener(): AdStatusListener? {
        return listener
    }

    override fun onAdClicked(ad: MaxAd?) {
        AdLog.log(logTag, "点击")
        EventTracker.trackEvent(AdMaxClick(adUnitKey(),"app_open", ad?.placement,ad))
        listener?.onAdEvent(adUnitKey(),ad?.placement ?: "开屏","clicked",ad)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLog.log(logTag, "显示失败 ${error?.message} ${error?.code} ${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}")
        EventTracker.trackEvent(AdMaxShowFailure(adUnitKey(),"app_open",ad?.placement,error))
        reportShowTime(false)
        listener?.onAdEvent(adUnitKey(),ad?.placement ?: "开屏","display_fail",ad)
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        AdLog.log(logTag, "显示成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}")
        EventTracker.trackEvent(AdMaxShowed(adUnitKey(),"app_open","开屏",ad))
        reportShowTime(true, ad)
        listener?.onAdEvent(adUnitKey(),ad?.placement ?: "开屏","displayed",ad)
    }

    override fun onAdHidden(ad: MaxAd?) {
        AdLog.log(logTag, "关掉了")
        EventTracker.trackEvent(AdMaxHide(adUnitKey(),"app_open", ad?.placement,ad))
        // Clears the remembered placement, then preloads the next ad so a later show can be
        // immediate.
        pendingPlacement = null
        listener?.onAdEvent(adUnitKey(),ad?.placement ?: "开屏","hide",ad)
        loadAd()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        AdLog.log(logTag, "加载失败 ${error?.message} ${error?.code} ${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}")
        loading = false
        EventTracker.trackEvent(AdMaxLoadFailure(adUnitKey(),"app_open","开屏",error))
        reportLoadTime(false)
        listener?.onAdEvent(adUnitKey(),"开屏","load_fail",null)
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        AdLog.log(logTag, "加载成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}")
        loading = false
        listener?.onAdEvent(adUnitKey(),ad?.placement ?: "开屏","loaded",ad)
        EventTracker.trackEvent(AdMaxLoaded(adUnitKey(), "app_open","开屏",ad))
        reportLoadTime(true, ad)
        // 取消重试加载
        retryTask?.invoke()
        // Only a successful load restarts the backoff at 2 seconds.
        retryCount = 0
        // 正在等待加载超时时直接显示
        if (isTimeoutScheduled()) {
            cancelTimeout()
            markShowStart()
            // Uses the ad's own placement first and falls back to the one saved by requestShow.
            appOpenAd.showAd(ad?.placement ?: pendingPlacement)
            listener?.onAdEvent(adUnitKey(),ad?.placement ?: "开屏","show",null)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        AdLog.log(logTag, "收入 ")
        EventTracker.trackEvent(AdMaxRevenue(adUnitKey(),"app_open",ad?.placement ?: "开屏",ad))
    }

    /**
     * The duration is the time since the first markLoadStart of this attempt. The reset at the end
     * lets the next load start a new measurement.
     */
    fun reportLoadTime(isSuccess: Boolean, ad: MaxAd? = null) {
        EventTracker.trackEvent(
            AdMaxLoadTime(
                adUnitKey(),
                "app_open",
                "开屏",
                System.currentTimeMillis() - loadStartTime,
                isSuccess,
                if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
            )
        )
        resetLoadStartTime()
    }

    fun reportShowTime(isSuccess: Boolean, ad: MaxAd? = null) {
        EventTracker.trackEvent(
            AdMaxShowTime(
                adUnitKey(),
                "app_open",
                "开屏",
                System.currentTimeMillis() - showStartTime,
                isSuccess,
                if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement
            )
        )
        resetShowStartTime()
    }

    /**
     * Reports the SDK's own readiness, with no check on the loading flag or the timers.
     */
    val isReady: Boolean
        get() = appOpenAd.isReady

    fun adUnitKey(): String = APP.getString(R.string.applovin_max_app_open_ad_key)

    fun setListener(listener: AdStatusListener?) {
        this.listener = listener
    }

}
