/*
 * Wraps an AppLovin MAX MREC ad view. The constructor sizes the view from dimension resources,
 * turns auto-refresh off and starts the first load. SDK callbacks record each load, display,
 * click, hide and revenue with EventTracker and pass a status string to the optional listener. A
 * failed load or display schedules another load with exponential backoff. A successful load
 * invokes the pending retry handle and resets the backoff counter. loadStartTime holds the start
 * of the current load until its result is reported.
 */
package `in`

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ads.AdStatusListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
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
import bq.EventTracker
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

public class MaxMrecAd(val appContext: Context, val placement: String? = null) : MaxAdViewAdListener,
    MaxAdRevenueListener {

    val logTag = "adType:插页 开屏"
    private val adView: MaxAdView
    var listener: AdStatusListener? = null
    val view: View get() = adView
    var loadedAd: MaxAd? = null
    private var retryCount = 0
    var adLoaded = false

    /**
     * 记录广告开始加载时间戳
     */
    private var loadStartTime = 0L

    init {
        // 初始化MaxAdView
        EventTracker.trackEvent(AdMaxInitAd(adUnitKey(), "mrec"))
        // adUnitKey() reads the constructor's placement, which is already assigned, so the splash
        // key or the general MREC key is chosen here.
        adView = MaxAdView(adUnitKey(), MaxAdFormat.MREC, appContext.applicationContext)
        adView.setPlacement(placement)
        adView.setListener(this)
        adView.setRevenueListener(this)

        val resources = appContext.resources
        // If resources is null, width and height fall back to 0.
        val w = resources?.getDimension(R.dimen.applovin_max_mrec_w)?.toInt() ?: 0
        val h = resources?.getDimension(R.dimen.applovin_max_mrec_h)?.toInt() ?: 0
        adView.layoutParams = FrameLayout.LayoutParams(w, h)
        // Auto-refresh is stopped before the first load, so the view only reloads when
        // startAutoRefresh is called or a retry fires.
        stopAutoRefresh()
        loadAd()
    }

    fun destroy() {
        AdLog.d(logTag, "MaxMrec 销毁  ")
        adLoaded = false
        // The pending retry handle is invoked and then dropped before the view is destroyed.
        pendingRetry?.invoke()
        pendingRetry = null
        SpecialsBridge.maxAdViewDestroy(adView)
        loadedAd = null
    }

    fun startAutoRefresh() {
        AdLog.d(logTag, "MaxMrec 开始自动刷新 ")
        adView?.startAutoRefresh()

    }

    fun stopAutoRefresh() {
        AdLog.d(logTag, "MaxMrec 停止自动刷新 ")
        // This extra parameter is set on the view before every stop request, including the one
        // made in init.
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView?.stopAutoRefresh()
    }

    fun reportLoadResult(isSuccess: Boolean, ad: MaxAd? = null) {
        // A start time of 0 means no load is being timed, as with the simulated failures in
        // loadAd, so nothing is reported.
        if (loadStartTime == 0L) return
        val duration = System.currentTimeMillis() - loadStartTime
        // A null view placement is reported under the default label.
        val pl = adView.placement ?: "阅读器插页"
        val info = if (ad == null) {
            " none"
        } else {
            "${ad.networkName}__${ad.networkPlacement}"
        }
        EventTracker.trackEvent(
            AdMaxLoadTime(
                adUnitKey(),
                "mrec",
                pl,
                duration,
                isSuccess,
                info
            )
        )
        // Clearing the start time lets the next markLoadStart record a fresh timestamp.
        resetLoadStartTime()
    }

    var pendingRetry: (() -> Unit)? = null
    // 重试加载 MREC
    fun scheduleRetry() {
        AdLog.d(logTag, "MaxMrec retryLoad")
        retryCount++
        val delayTime = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        // Each call replaces pendingRetry and does not invoke the previous handle.
        pendingRetry = TimerHelper().schedule(delayTime) {
            loadAd()
        }
    }


    fun adUnitKey(): String {
        // A null placement fails this comparison and gets the general MREC key.
        return if (placement.equals("开屏")) {
            APP.getString(R.string.applovin_max_app_open_mrec_ad_key)
        } else {
            APP.getString(R.string.applovin_max_mrec_ad_key)
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
        AdLog.d(logTag, "MaxMrec 点击 ad = $ad")
        EventTracker.trackEvent(AdMaxClick(adUnitKey(), "mrec", adView.placement, ad))
        listener?.onAdEvent(
            adUnitKey(), adView.placement, "clicked", ad
        )
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        AdLog.d(logTag, "MaxMrec onAdCollapsed ad = $ad")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLog.d(logTag, "MaxMrec onAdDisplayFailed ad = $ad, error = $error")
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        AdLog.d(logTag, "MaxMrec onAdDisplayed ad = $ad")
        EventTracker.trackEvent(AdMaxShowed(adUnitKey(), "mrec", adView.placement, ad))
        listener?.onAdEvent(
            adUnitKey(), adView.placement, "displayed", ad
        )
    }

    override fun onAdExpanded(ad: MaxAd?) {
        AdLog.d(logTag, "MaxMrec onAdExpanded ad = $ad")
    }

    override fun onAdHidden(ad: MaxAd?) {
        AdLog.d(logTag, "MaxMrec onAdHidden ad = $ad")
        EventTracker.trackEvent(AdMaxHide(adUnitKey(), "mrec", adView.placement ?: "阅读器插页", ad))
        listener?.onAdEvent(
            adUnitKey(), adView.placement, "hide", ad
        )
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        EventTracker.trackEvent(AdMaxLoadFailure(adUnitKey(), "mrec", placement, error))
        // No ad is passed, so the timing event records " none" as its network info.
        reportLoadResult(false)
        AdLog.d(logTag, "MaxMrec 加载失败 unit = $adUnitId, error = $error")
        adLoaded = false
        listener?.onAdEvent(
            adUnitKey(), adView.placement, "load_fail", null
        )
        // Every load failure, real or simulated, schedules another attempt.
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        loadedAd = ad
        AdLog.d(logTag, "MaxMrec 加载成功 placement:$placement ad = $ad")
        EventTracker.trackEvent(AdMaxLoaded(adUnitKey(), "mrec", placement, ad))
        reportLoadResult(true, ad)
        // Only the first successful load after construction or destroy stops refresh again. Later
        // loads skip this step.
        if (!adLoaded){
            stopAutoRefresh()
        }
        adLoaded = true
        // This invokes any retry handle left over from earlier failures. Resetting retryCount
        // makes the next failure wait 2 s again.
        pendingRetry?.invoke()
        retryCount = 0
        listener?.onAdEvent(
            adUnitKey(), adView.placement, "loaded", ad
        )
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        AdLog.d(logTag, "MaxMrec onAdRevenuePaid")
        // The view's placement is used first, with the constructor placement as the fallback.
        EventTracker.trackEvent(
            AdMaxRevenue(
                adUnitKey(), "mrec", (adView.placement ?: placement), ad
            )
        )
    }

    fun resetLoadStartTime() {
        loadStartTime = 0L
    }
    fun loadAd() {
        // 测试配置：强制回调加载失败
        if (Util.isDevFlavour()){
            // On dev builds, either test flag simulates a failure after 3 s and skips the real
            // load. This runs the retry loop without marking a start time.
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000L) {
                    onAdLoadFailed(adUnitKey(), null)
                }
                return
            }else if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000L) {
                    onAdLoadFailed(adUnitKey(), null)
                }
                return
            }
        }

        AdLog.d(logTag, "MaxMrec 开始加载 ")
        // If loadAd runs again before a result arrives, the earlier start time is kept.
        markLoadStart()
        EventTracker.trackEvent(AdMaxLoad(adUnitKey(), "mrec", placement))
        adView?.loadAd()
    }

    fun markLoadStart() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }
}
