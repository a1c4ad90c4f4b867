/*
 * Loads one AppLovin MAX manual native ad at a time for a placement, reports each lifecycle step
 * through trackEvent and an optional AdStatusListener, and renders ads into a bound
 * MaxNativeAdView. Construction attaches the listeners and starts the first load. A failed load
 * schedules a delayed reload with a growing delay, and an expired ad is destroyed and reloaded. A
 * loaded ad waits in loadedAd until renderLoadedAd moves it to showedAd, destroying the ad shown
 * before it. loadStartTime is set once per load attempt and cleared when the load time is
 * reported.
 */
package ads

import bq.EventTracker.trackEvent
import android.content.Context
import android.view.View
import ads.AdStatusListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import ads.AdLog
import timer.TimerHelper
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * 开屏，插页，书架 底通共同的
 * 逻辑 广告加载，展示
 */
class BookSession(appContext: Context, nativeView: MaxNativeAdView? = null, placement: String?) :
    MaxNativeAdListener(), MaxAdRevenueListener {

    private val appContext: Context
    private val placement: String?
    private val adLoader: MaxNativeAdLoader
    /**
     * When this is non-null as a load finishes, onNativeAdLoaded renders the new ad into it at
     * once; otherwise the ad waits for renderLoadedAd.
     */
    private var nativeAdView: MaxNativeAdView?
    private val logTag = "adType:底通,插页,书架，开屏"

    /**
     * 加载完成的广告
     */
    private var loadedAd: MaxAd? = null

    /**
     * 已经展示过的广告
     */
    private var showedAd: MaxAd? = null
    /**
     * Zero means no load is being timed; markLoadStart and reportLoadTime set and clear it.
     */
    private var loadStartTime = 0L

    private var listener: AdStatusListener? = null
    /**
     * Holds what runDelayed returned for the latest scheduled retry; each new retry overwrites it.
     */
    private var retryAction: Function0<Unit>? = null
    /**
     * Counts failed loads and feeds the backoff delay in scheduleRetry.
     */
    private var retryCount: Int = 0

    init {

        this.appContext = appContext
        // placement must be assigned before the trackEvent below, because getAdUnitId reads it to
        // pick the ad unit.
        this.placement = placement
        this.nativeAdView = nativeView

        trackEvent(
            AdMaxInitAd(
                getAdUnitId(),
                "native_manual"
            )
        )

        // Create a native ad AdLoader and create the native ad
        adLoader = MaxNativeAdLoader(getAdUnitId(), appContext.applicationContext)
        // Events report adLoader.placement, so they carry the same value the loader was given.
        adLoader.placement = placement
        // Listeners are attached before the first load so its callbacks reach this object. The
        // listener field is still null then, so events only reach an AdStatusListener set before
        // the callback arrives.
        adLoader.setNativeAdListener(this)
        adLoader.setRevenueListener(this)
        loadNativeAd()
    }

    /**
     * Each call makes one real request, except in dev builds with a test switch on, where a
     * failure is faked instead.
     */
    fun loadNativeAd() {
        // Either test switch skips the request and calls onNativeAdLoadFailed after 3 s, so the
        // retry chain keeps running and hits the switch again on every retry.
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000L) {
                    onNativeAdLoadFailed(getAdUnitId(), null)
                }
                return
            } else if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3000L) {
                    onNativeAdLoadFailed(getAdUnitId(), null)
                }
                return
            }
        }

        trackEvent(
            AdMaxLoad(
                getAdUnitId(),
                "native_manual",
                adLoader.placement
            )
        )


        // The mark is taken before loadAd so the reported time covers the whole request; an
        // earlier mark that was never reported is kept.
        markLoadStart()

        adLoader.loadAd()

        AdLog.log(
            logTag,
            "MaxNativeManual 请求广告 ${adLoader.placement}"
        )
    }

    fun scheduleRetry() {
        retryCount++
        // Exponential backoff: 2^retryCount seconds, capped at 64 seconds
        val retryDelayMs =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount).toDouble()).toLong())
        retryAction = TimerHelper().runDelayed(
            retryDelayMs
        ) {
            loadNativeAd()
        }
    }

    fun getAdUnitId(): String {
        // Only the exact placement "开屏" selects the app-open unit; any other value, including
        // null, uses the shared native key.
        return if (placement == "开屏") {
            // 开屏广告单元
            APP.getString(R.string.applovin_max_app_open_native_manual_ad_key)
        } else APP.getString(R.string.applovin_max_native_manual_ad_key)
        // 书架底通、插页底通共用同一个广告id
    }

    /**
     * Binds the child ids of the caller's layout to the ad's title, body, advertiser, icon, media,
     * options and call-to-action slots; the result can go to setNativeAdView or renderLoadedAd.
     */
    fun createAdView(view: View):MaxNativeAdView  {

        // Create a native ad view and set its views
        val binder = MaxNativeAdViewBinder.Builder(view)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_text_view)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, appContext)
    }


    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError?) {
        AdLog.log(logTag,
            "MaxNativeManual onNativeAdLoadFailed adUnitId = ${adUnitId}, error = ${error}, ${error?.mediatedNetworkErrorMessage}"
        )

        trackEvent(
            AdMaxLoadFailure(
                getAdUnitId(),
                "native_manual",
                adLoader.placement,
                error
            )
        )

        // Reporting resets loadStartTime, so the retry below starts timing afresh.
        reportLoadTime(false)

        // The listener gets "load_fail" with a null ad, while the others get the MaxAd.
        listener?.onAdEvent(
            getAdUnitId(),
            adLoader.placement,
            "load_fail",
            null
        )

        scheduleRetry()
    }

    override fun onNativeAdLoaded(nativeView: MaxNativeAdView?, nativeAd: MaxAd) {

        AdLog.log(logTag,
            "MaxNativeManual onNativeAdLoaded placement = ${nativeAd.placement}, title = ${nativeAd.nativeAd?.title}, optionView = ${nativeAd.nativeAd?.optionsView} ratio=${nativeAd.nativeAd?.mediaContentAspectRatio}, ad = $nativeAd "
        )


        trackEvent(
            AdMaxLoaded(
                getAdUnitId(),
                "native_manual",
                nativeAd.placement,
                nativeAd
            )
        )

        reportLoadTime(true, nativeAd)

        // Any earlier ad that was loaded but never rendered is destroyed before being replaced, so
        // only the newest one is kept.
        destroyLoadedAd()
        loadedAd = nativeAd

        listener?.onAdEvent(
            getAdUnitId(),
            adLoader.placement,
            "loaded",
            nativeAd
        )

        // Rendering here clears loadedAd and moves the ad into showedAd.
        if (nativeAdView != null) {
            renderLoadedAd(nativeAdView)
        }
    }

    override fun onNativeAdClicked(nativeAd: MaxAd) {

        trackEvent(
            AdMaxClick(
                getAdUnitId(),
                "native_manual",
                nativeAd.placement,
                nativeAd
            )
        )

        listener?.onAdEvent(
            getAdUnitId(),
            adLoader.placement,
            "clicked",
            nativeAd
        )

        AdLog.log(logTag,
            "MaxNativeManual onNativeAdClicked ${nativeAd.placement}"
        )

    }

    override fun onNativeAdExpired(ad: MaxAd?) {
        AdLog.log(logTag,
            "MaxNativeManual onNativeAdExpired ${ad?.placement}")

        // Only the pending loadedAd is destroyed; showedAd is left as it is.
        destroyLoadedAd()

        loadNativeAd()
    }

    /**
     * Revenue is only tracked and logged; the listener is not told.
     */
    override fun onAdRevenuePaid(ad: MaxAd?) {
        trackEvent(
            AdMaxRevenue(
                getAdUnitId(),
                "native_manual",
                ad?.placement,
                ad
            )
        )
        AdLog.log(logTag,
            "MaxNativeManual onAdRevenuePaid ${ad?.placement} ")
    }



    fun setListener(listener: AdStatusListener?) {
        this.listener = listener
    }

    fun getListener(): AdStatusListener? {
        return listener
    }

    fun setNativeAdView(nativeAdView: MaxNativeAdView?) {
        this.nativeAdView = nativeAdView
    }

    fun getNativeAdView(): MaxNativeAdView? {
        return nativeAdView
    }

    fun getAppContext(): Context {
        return appContext
    }

    // 获取视频的宽高比，通常是宽/高
    fun getMediaAspectRatio(): Float {
        // A missing or non-positive ratio falls back to 1f, so with no loaded ad this returns 1.
        val aspectRatio = loadedAd?.nativeAd?.mediaContentAspectRatio ?:  0f
        return if(aspectRatio>0f) aspectRatio else 1f
    }

    /*是否是竖屏媒体*/
    fun isPortraitMedia():Boolean{
        AdLog.log(logTag,
            "native media ratio = ${loadedAd?.nativeAd?.mediaContentAspectRatio}")
        // This reads loadedAd, which renderLoadedAd clears, so after rendering the ratio counts as
        // 0 and the result is true; it must be called before rendering to see the real ratio.
        return (loadedAd?.nativeAd?.mediaContentAspectRatio?:0f) < 1f
    }

    fun renderLoadedAd(nativeAdView: MaxNativeAdView?) {
        if (loadedAd != null) {
            val loadAd = loadedAd
            // Nothing happens when no ad is loaded or when the loaded ad is already the one shown.
            if (showedAd != loadAd) {
                // 销毁上次已经展示的
                destroyShowedAd()

                // 渲染新加载完成 广告
                adLoader.render(nativeAdView, loadedAd)
                // Ownership moves from loadedAd to showedAd, so a later load's destroyLoadedAd
                // cannot destroy the ad on screen.
                showedAd = loadAd
                loadedAd = null
            }
        }
    }


    /**
     * Assigning replaces the reference directly, without calling destroyShowedAd on the old ad.
     */
    var showedAdored: MaxAd?
        get() = showedAd
        set(value) {
            showedAd = value
        }

    fun destroyShowedAd() {
        // The null check makes repeated calls do nothing.
        if (showedAd != null) {
            adLoader.destroy(showedAd)
            showedAd = null
            AdLog.log(logTag,
                "MaxNativeManual destroyShowedAd")
        }
    }

    fun destroyLoadedAd() {
        // The null check makes repeated calls do nothing.
        if (loadedAd != null) {
            adLoader.destroy(loadedAd)
            loadedAd = null
            AdLog.log(logTag, "MaxNativeManual destroyLoadedAd")
        }
    }

    /**
     * Releases both held ads; either one may already be empty.
     */
    fun destroyAds() {
        destroyLoadedAd()
        destroyShowedAd()
    }

    fun getPlacement(): String? {
        return placement
    }


    fun hasLoadedAd(): Boolean {
        return loadedAd != null
    }

    fun hasShowedAd(): Boolean {
        return showedAd != null
    }

    fun markLoadStart() {
        // Only the first mark in a load attempt counts, until reportLoadTime resets the value to
        // zero.
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    fun resetLoadStartTime() {
        loadStartTime = 0L
    }

    /**
     * Elapsed time is now minus loadStartTime; for example, a start at 1000 and a callback at 3500
     * report 2500 ms. The network label is "networkName__networkPlacement", or " none" when no ad
     * is given.
     */
    fun reportLoadTime(isSuccess: Boolean, ad: MaxAd? = null) {
        trackEvent(
            AdMaxLoadTime(
                getAdUnitId(),
                "native_manual",
                ad?.placement?:adLoader.placement,
                System.currentTimeMillis() - loadStartTime,
                isSuccess,
                ad?.let { it.networkName + "__" + it.networkPlacement } ?: " none",
            )
        )
        resetLoadStartTime()
    }
}
