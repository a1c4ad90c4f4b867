/*
 * Keeps one AppLovin MAX rewarded ad loaded for the given activity, shows it on request and
 * reports each stage and the reward to EventTracker, AdLog and an optional AdStatusListener. The
 * constructor registers this object as the SDK's ad and revenue listener and starts a load. When
 * showAd finds no ready ad, it sets showPending and, unless throttled, loads. The next onAdLoaded
 * with a non-null ad clears that flag and shows the ad with the placement stored by showAd. Load
 * and display failures schedule a backed-off reload, and closing the ad preloads the next one.
 */
package `in`

import ads.AdStatusListener
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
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
import com.torbedor.read.kt.statistic.model.AdMaxRewardUser
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import ads.AdLog
import timer.TimerHelper
import util.Throttle
import bq.EventTracker
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.pow

class RewardedAdController(activity: Activity) : MaxRewardedAdListener,
    MaxAdRevenueListener {
    private var retryTask: (() -> Unit)? = null
    /**
     * Consecutive failures since the last success; it drives the delay in scheduleRetry,
     * onAdLoaded resets it, and it is publicly writable.
     */
    var retryCount = 0
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Last placement passed to showAd, reused by a pending show in onAdLoaded and by load_fail
     * reports; it starts as an empty string rather than null and is never cleared here.
     */
    private var placement: String? = ""
    /**
     * Set when a show is requested without a ready ad; compareAndSet in onAdLoaded lets exactly
     * one load consume it, and load failures leave it set, so a later successful load still shows
     * the ad.
     */
    var showPending = AtomicBoolean(false)
    var listener: AdStatusListener? = null

    // 记录广告加载开始时间
    private var loadStartTime: Long = 0L

    // 记录广告展示开始时间
    private var showStartTime: Long = 0L

    /**
     * Tag passed as the first argument of every AdLog.log call here.
     */
    private val path = "adType:底通,插页,订单"

    init {
        // 初始化激励视频广告
        EventTracker.trackEvent(AdMaxInitAd(adKey, "rewarded"))
        // The SDK object is held as nullable and every later use goes through a safe call, so with
        // a null instance loads and shows do nothing.
        rewardedAd = MaxRewardedAd.getInstance(adKey, activity)
        rewardedAd?.setListener(this)
        rewardedAd?.setRevenueListener(this)
        loadAd()
    }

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
                adType = "rewarded",
                adPlacement = null, // Rewarded广告无固定placement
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
                adType = "rewarded",
                adPlacement = ad?.placement, // 从广告对象获取placement
                millTime = showTime,
                isSuccess = isSuccess,
                networkInfo = ad?.let { "${it.networkName}__${it.networkPlacement}" } ?: " none"
            )
        )
        //结束前进行重置
        resetShowStartTime()
    }

    /**
     * 重置加载开始时间
     * 加载成功或失败后必须重置，确保下次加载能重新记录开始时间
     */
    private fun resetLoadStartTime() {
        loadStartTime = 0L
    }

    /**
     * 重置展示开始时间
     * 展示成功/失败后必须重置，确保下次展示能重新记录开始时间
     */
    private fun resetShowStartTime() {
        showStartTime = 0L
    }

    /**
     * 标记加载开始时间（仅首次调用生效）
     */
    private fun markLoadStart() {
        // Keeps the earliest timestamp, so several loadAd calls before a result are measured from
        // the first.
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

    private fun scheduleRetry() {
        AdLog.log(path, "MaxReward showAd retryLoad")
        retryCount++
        val delayMs = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        // A new TimerHelper is created for each retry, and the reload is skipped if an ad became
        // ready during the delay.
        val retryTask = TimerHelper().schedule(delayMs) {
            if (rewardedAd?.isReady != true) {
                loadAd()
            }
        }
        // Only the latest retry function is kept; onAdLoaded invokes it.
        this.retryTask = retryTask
    }

    fun loadAd() {
        AdLog.log(path, "MaxReward loadAd")
        // Either development flag reports a failed load through onAdLoadFailed 3 s later, which
        // schedules a retry, and skips the SDK load.
        if (Util.isDevFlavour()) {
            when {
                SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR",false) -> {
                    APP.postDelayed(3000) {
                        onAdLoadFailed(adKey, null)
                    }
                    return
                }

                SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR",false) -> {
                    APP.postDelayed(3000) {
                        onAdLoadFailed(adKey, null)
                    }
                    return
                }

                else -> Unit
            }
        }
        // No new load is requested while an ad is ready; there is no in-flight flag, so calls
        // during a running load still reach the SDK.
        if (isRewardedAdReady) {
            return
        }
        markLoadStart()
        EventTracker.trackEvent(AdMaxLoad(adKey, "rewarded"))
        rewardedAd?.loadAd()
    }

    val isRewardedAdReady: Boolean
        get() = rewardedAd?.isReady ?: false

    fun showAd(placement: String? = null) {
        AdLog.log(path, "MaxReward showAd placement = $placement")
        // Stored before the readiness check, so a pending show started by this call later uses the
        // same placement.
        this.placement = placement
        if (rewardedAd?.isReady == true) {
            markShowStart()
            listener?.onAdEvent(adKey, placement, "show", null)
            rewardedAd?.showAd(placement)
        } else {
            // Marks this request so that the next onAdLoaded with a non-null ad shows the ad.
            showPending.set(true)
            // A load starts only when Throttle does not report this call as repeated within
            // 3000 ms. The pending flag is set either way.
            if (!Throttle.isThrottled(Throttle.LOADING_AD_TAG, 3000.toLong())) {
                loadAd()
            }
        }
    }

    // MaxAdListener
    override fun onAdLoaded(ad: MaxAd?) {
        // Rewarded Ad is ready to be shown.
        AdLog.log(path, "MaxReward onAdLoaded ad = $ad")
        // Placement comes only from the ad object here, with no fallback to the stored value.
        listener?.onAdEvent(adKey, ad?.placement, "loaded", ad)
        retryTask?.invoke()
        retryCount = 0
        // With a null ad, only the listener event, the retry call and the counter reset happen: no
        // load metrics are sent and a pending show stays pending.
        if (ad != null) {
            EventTracker.trackEvent(AdMaxLoaded(adKey, "rewarded", null, ad))
            trackLoadTime(true, ad)
            if (showPending.compareAndSet(true, false)) {
                // Calls showAd again, which now finds the ad ready and shows it with the placement
                // stored by the earlier call.
                showAd(placement)
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // Rewarded Ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds.
        AdLog.log(path, "MaxReward onAdLoadFailed unit = $adUnitId, error = $error")
        EventTracker.trackEvent(
            AdMaxLoadFailure(
                adKey,
                "rewarded",
                null,
                error
            )
        )
        trackLoadTime(isSuccess = false) // 加载失败
        // The placement from the last showAd is reported to the listener, while the tracked
        // failure event carries null.
        listener?.onAdEvent(adKey, placement, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxShowed(adKey, "rewarded", ad?.placement, ad))
        AdLog.log(path, "MaxReward onAdDisplayed ad = $ad")
        trackShowTime(isSuccess = true, ad) // 展示成功
        listener?.onAdEvent(adKey, ad?.placement, "displayed", ad)
    }

    override fun onAdClicked(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxClick(adKey, "rewarded", ad?.placement, ad))
        AdLog.log(path, "MaxReward onAdClicked ad = $ad")
        listener?.onAdEvent(adKey, ad?.placement, "clicked", ad)
    }

    override fun onAdHidden(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxHide(adKey, "rewarded", ad?.placement, ad))
        // Rewarded ad is hidden. Pre-load the next ad
        AdLog.log(path, "MaxReward onAdHidden ad = $ad")
        listener?.onAdEvent(adKey, ad?.placement, "hide", ad)
        // Preloads the next ad after the current one is closed; loadAd returns early if one is
        // already ready.
        loadAd()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        // Rewarded ad failed to display. Retry loading.
        EventTracker.trackEvent(
            AdMaxShowFailure(
                adKey,
                "rewarded",
                ad?.placement,
                error
            )
        )
        trackShowTime(isSuccess = false) // 展示失败
        AdLog.log(path, "MaxReward onAdDisplayFailed ad = $ad")
        listener?.onAdEvent(adKey, ad?.placement, "display_fail", ad)
        // The reload from this retry runs only if no ad is ready when the delay ends.
        scheduleRetry()
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        // Rewarded ad was displayed and user should receive the reward
        EventTracker.trackEvent(
            AdMaxRewardUser(
                adKey,
                "rewarded",
                ad?.placement,
                ad
            )
        )
        // The reward grant reaches the listener as the rewarded event with the ad's own placement.
        listener?.onAdEvent(adKey, ad?.placement, "rewarded", ad)
    }

    /**
     * Video start and completion are only logged and reach neither the listener nor the tracker.
     */
    override fun onRewardedVideoStarted(ad: MaxAd?) {
        AdLog.log(path, "MaxReward onRewardedVideoStarted ad = $ad")
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        AdLog.log(path, "MaxReward onRewardedVideoCompleted ad = $ad")
    }

    /**
     * Resolved from the string resource on each access.
     */
    private val adKey: String
        get() = APP.getString(R.string.applovin_max_reward_ad_key)

    /**
     * Each paid-revenue callback goes to EventTracker with the ad's own placement.
     */
    override fun onAdRevenuePaid(ad: MaxAd?) {
        EventTracker.trackEvent(
            AdMaxRevenue(
                adKey,
                "rewarded",
                ad?.placement,
                ad
            )
        )
    }
}
