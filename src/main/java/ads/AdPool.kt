/*
 * Manages the app's AppLovin MAX ad objects. It starts the SDK once an account exists, then lazily
 * builds one shared app-open, interstitial and rewarded controller, plus banner, MREC and native
 * ads keyed by placement name. Which ads get built comes from walking type lists in AdConfig. That
 * walk runs both when the SDK finishes initializing and when an activity is set, but builders do
 * nothing until the SDK is ready and an activity is known. Every ad's listener feeds
 * onAdStatusChange, which passes events on to listeners registered per placement.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appsflyer.AppsFlyerLib
import com.facebook.ads.AdSettings
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.AdMaxInit
import bq.EventTracker
import ads.AdLog
import ads.MaxBannerAd
import `in`.InterstitialAdController
import ads.BookSession
import ads.AppOpenAdManager
import `in`.RewardedAdController
import `in`.MaxMrecAd
import ads.AdStatusListener
import adconfig.AdConfig
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object AdPool {
    private const val logTag = " adPool:底通,插页,订单,书城"
    private var initialized = false

    /**
     * Held weakly so this singleton does not keep a finished activity alive; get() may return null
     * at any time, and several initializers treat null as "do nothing yet".
     */
    private var currentActivity: WeakReference<Activity?> = WeakReference(null)

    private var rewardAd: RewardedAdController? = null
    @Volatile
    private var appOpenAd: AppOpenAdManager? = null
    @Volatile
    private var interstitialAd: InterstitialAdController? = null
    /**
     * Per-placement caches: each placement name maps to at most one ad object, created on first
     * request and reused afterwards.
     */
    private val bannerAds = HashMap<String, MaxBannerAd>()
    private val mrecAds = HashMap<String, MaxMrecAd>()
    private val nativeAds = HashMap<String, BookSession>()

    /**
     * Keys are a placement name or "placement#placementKey", with one listener per key;
     * ConcurrentHashMap iteration tolerates register and unregister calls from other threads.
     */
    private val statusListeners = ConcurrentHashMap<String, AdStatusListener>()



    /**
     * Starts the SDK right away when an account exists, since initMaxSdk reads the account's user
     * name for the user identifier; otherwise it hands the start to APP.runOnAccountReady.
     */
    fun initMaxSdkIfAllowed() {
        if (Account.getInstance().hasAccount()) {
            initMaxSdk()
        }
        else {
            APP.runOnAccountReady { initMaxSdkCallback() }
        }
    }

    // initMaxSdk callback
    private fun initMaxSdkCallback() {
        initMaxSdk()
    }

    /**
     * The initialized guard only takes effect after the SDK's completion callback has run, because
     * that callback is what sets the flag.
     */
    fun initMaxSdk() {
        if (initialized) return

        LOG.E("applovin"," initMaxSdk ")
        AppLovinPrivacySettings.setHasUserConsent(true, getAppContext());
        AppLovinPrivacySettings.setDoNotSell(false, getAppContext())
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, getAppContext())
        AdSettings.setDataProcessingOptions(arrayOf())

        // The debuggable bit is tested with a bitwise and, so verbose SDK logging is on only in
        // debuggable builds.
        if ((getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AppLovinSdk.getInstance(getAppContext()).settings.setVerboseLogging(true)
        }

        // The identifier is "<account user name>:<AppsFlyer UID>", for example
        // "reader01:1234-5678".
        AppLovinSdk.getInstance(getAppContext())
            .setUserIdentifier(Account.getInstance().userName + ":" + AppsFlyerLib.getInstance().getAppsFlyerUID(getAppContext()))
        AppLovinSdk.getInstance(getAppContext())
            .mediationProvider = "max"


        // Initialization is asynchronous: the flag and ad setup happen later in
        // onMaxSdkInitialized, while the init event below is tracked right away.
        AppLovinSdk.initializeSdk(getAppContext()) {
            onMaxSdkInitialized(it)
        }

        EventTracker.trackEvent(AdMaxInit())
    }

    /**
     * Marks the SDK ready. If an activity is already known, it runs the same ad setup as
     * setCurrentActivity; without one it stops here and leaves the setup to setCurrentActivity.
     */
    private fun onMaxSdkInitialized(config: AppLovinSdkConfiguration) {
        LOG.E("applovin", " initMaxSdk end")
        initialized = true

        if (currentActivity.get() == null) {
            return
        }
        // Full ad mode builds ads either from the preload list or for all placements at once;
        // otherwise only the rewarded controller is prepared, through loadAdsOnStart.
        if (APP.isFullAdMode()) {
            if (AdConfig.isPreloadEnabled()) {
                preloadAdTypes()
            }
            else {
                initAllAds()
            }
        }
        else {
            loadAdsOnStart()
        }
    }
    /**
     * Walks the preload list by passing the previous type to AdConfig.nextPreloadType, starting
     * from null. For example, the sequence "app_open", "mrec", null builds the app-open manager
     * and the "开屏" MREC, then stops; unknown types are skipped.
     */
    @Synchronized
    fun preloadAdTypes() {
        if (!AdConfig.isPreloadEnabled()) return
        var type: String? = null
        while (true) {
            type = AdConfig.nextPreloadType(type)
            when (type) {
                "app_open" -> initAppOpenAd()
                "interstitial" ->  initInterstitialAd()
                "mrec" -> getOrCreateMrecAd("开屏")
                "native_manual" -> {
                    val p = "开屏"
                    getOrCreateNativeAd(p)
                }
            }
            // The break check comes after the when, so the ending null or blank value simply
            // matches no branch.
            if (type.isNullOrBlank()) break
        }
    }

    /**
     * Creates the app-open manager once, from the application context only, so unlike the
     * interstitial and rewarded controllers it needs no activity.
     */
    @Synchronized
    fun initAppOpenAd() {
        AdLog.log(logTag,"initAppOpenAdType " + initialized + " " + (currentActivity.get() == null) + " " );
        if (!initialized) return
        if (appOpenAd == null) {
            appOpenAd = AppOpenAdManager(getAppContext())
            appOpenAd?.setListener(object : AdStatusListener {
                override fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
                    // A null placement from the app-open manager is reported as "开屏", so listeners
                    // registered for that placement still receive it.
                    onAdStatusChange(adUnit, placement ?: "开屏", status, ad)
                }
            })
        }
    }

    /**
     * Same walk as preloadAdTypes, over the bookshelf list; only "native_manual" builds anything,
     * as a native ad for "书架".
     */
    fun initBookshelfAd() {
        if (!AdConfig.hasBookshelfAd()) return
        var type: String? = null
        while (true) {
            type = AdConfig.nextBookshelfType(type)
            if (type == "native_manual") {
                getOrCreateNativeAd("书架")
            }
            if (type.isNullOrBlank()) break
        }
    }

    /**
     * Uses the passed activity, else the current one, and returns without creating anything if
     * both are missing. The controller is created once, so an activity given on a later call is
     * ignored.
     */
    @Synchronized
    fun initInterstitialAd(activity: Activity? = null) {
        AdLog.log(logTag, "InterstitialAdTye " + initialized + " " + (currentActivity.get() == null) + " " + activity);
        if (!initialized) return
        val targetActivity = activity ?: (currentActivity.get() ?: return)
        if (interstitialAd == null) {
            AdLog.log(logTag, "InterstitialAdTye AppLovinMaxInterstitialAd ");
            interstitialAd =  InterstitialAdController(targetActivity)
            interstitialAd?.listener = (object : AdStatusListener {
                override fun onStatusChange(
                    adUnit: String,
                    placement: String?,
                    status: String,
                    ad: MaxAd?
                ) {
                    onAdStatusChange(adUnit, placement, status, ad)
                }
            })
        }
    }

    /**
     * Requires an initialized SDK and a live current activity; once the controller exists, later
     * calls leave it untouched.
     */
    @Synchronized
    fun initRewardAd() {
        AdLog.log(logTag,"AdPool initRewardAd1");
        if (!initialized) return
        val activity = currentActivity.get() ?: return
        if (rewardAd == null) {
            rewardAd = RewardedAdController(activity).apply {
                listener = (object : AdStatusListener {
                    override fun onStatusChange(
                        adUnit: String,
                        placement: String?,
                        status: String,
                        ad: MaxAd?
                    ) {
                        onAdStatusChange(adUnit, placement, status, ad)
                    }
                })
            }
        }
    }

    /**
     * Returns null until the SDK is initialized. After that, the first call for a placement builds
     * the MREC and routes its events to onAdStatusChange, and every later call returns the same
     * instance.
     */
    @Synchronized
    fun getOrCreateMrecAd(placement: String): MaxMrecAd? {
        if (!initialized) return null
        if (mrecAds[placement] == null) {
            mrecAds[placement] = MaxMrecAd(getAppContext(), placement)
            mrecAds[placement]?.listener = (object : AdStatusListener {
                override fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
                    onAdStatusChange(adUnit, placement, status, ad)
                }
            })
        }
        return mrecAds[placement]
    }

    /**
     * Same per-placement caching as getOrCreateMrecAd, except each banner event is also logged
     * before being forwarded.
     */
    @Synchronized
    fun getOrCreateBannerAd(placement: String): MaxBannerAd? {
        if (!initialized) return null
        if (bannerAds[placement] == null) {
            bannerAds[placement] = MaxBannerAd(getAppContext(), placement)
            bannerAds[placement]?.listener = (object : AdStatusListener {
                override fun onStatusChange(adUnit: String, p: String?, status: String, ad: MaxAd?) {
                    AdLog.log(tag(), "ReadBottomManager onStatusChange adUnit = $adUnit, placement = $p, status = $status");
                    onAdStatusChange(adUnit, p, status, ad)

                }
            })
        }
        return bannerAds[placement]
    }

    /**
     * Native ads follow the same per-placement caching; BookSession is built with the application
     * context and null as its second argument.
     */
    @Synchronized
    fun getOrCreateNativeAd(placement: String): BookSession? {
        if (!initialized) return null
        if (nativeAds[placement] == null) {
            nativeAds[placement] = BookSession(getAppContext(), null, placement).apply {
                setListener(object : AdStatusListener {
                    override fun onStatusChange(
                        adUnit: String,
                        placement: String?,
                        status: String,
                        ad: MaxAd?
                    ) {
                        onAdStatusChange(adUnit, placement, status, ad)
                    }
                })
            }
        }
        return nativeAds[placement]
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Sets the readiness flag directly; turning it off makes the get-or-create methods return null
     * but leaves already built ads in place.
     */
    fun setInitialized(b: Boolean) {
        initialized = b
    }
    /**
     * Stores the reference first, then, if it holds an activity, runs the same setup branch as
     * onMaxSdkInitialized; if the SDK is not ready yet, the builders it reaches create nothing.
     */
    fun setCurrentActivity(value: WeakReference<Activity?>) {
        currentActivity = value
        if (value.get() == null) return
        if (APP.isFullAdMode()) {
            if (AdConfig.isPreloadEnabled()) {
                preloadAdTypes()
            }
            else {
                initAllAds()
            }
        }
        else {
            loadAdsOnStart()
        }
    }
    fun getCurrentActivity(): WeakReference<Activity?> {
        return currentActivity
    }
    fun getAppContext(): Context {
        return IreaderApplication.getInstance()
    }

    /**
     * Each step is gated by its own AdConfig check and every builder is get-or-create, so calling
     * this repeatedly, as onAdStatusChange may, does not duplicate ads.
     */
    fun initAllAds() {
        initBookshelfAd()
        initBookReadBottomAd()
        initNativeAds()
        initRewardAdForPlacements()
        initOptionalRewardAd()
        initAdsOnResume()
    }
    /**
     * The reader bottom placement "阅读器吸底" can hold both a native and a banner ad, depending on
     * which types the walk yields.
     */
    fun initBookReadBottomAd() {
        AdLog.log(logTag,"initBookReadBottomAdPlacement");
        if (!AdConfig.hasBookReadBottomAd()) return
        var br: String? = null
        while (true) {
            br = AdConfig.nextBookReadBottomType(br)
            if (br == "native_manual") {
                getOrCreateNativeAd("阅读器吸底")
            }
            else if (br == "banner") {
                getOrCreateBannerAd("阅读器吸底")
            }
            if (br.isNullOrBlank()) break
        }
    }
    /**
     * This and initOptionalRewardAd differ only in which AdConfig flag they check; both end in the
     * single shared rewarded controller.
     */
    fun initRewardAdForPlacements() {
        if (!AdConfig.hasRewardAdPlacement()) return
        initRewardAd()
    }
    fun initOptionalRewardAd() {
        if (!AdConfig.hasOptionalRewardAd()) return
        initRewardAd()
    }
    /**
     * Builds ads for the "阅读器插页" placement: the shared interstitial, a native ad or an MREC,
     * depending on each type yielded by AdConfig.nextNativeType.
     */
    fun initNativeAds() {
        if (!AdConfig.hasNativeAdTypes()) return
        var ins: String? = null
        while (true) {
            ins = AdConfig.nextNativeType(ins)
            when (ins) {
                "interstitial" -> initInterstitialAd()
                "native_manual" -> getOrCreateNativeAd("阅读器插页")
                "mrec" -> getOrCreateMrecAd("阅读器插页")
            }
            if (ins.isNullOrBlank()) break
        }
    }
    fun initAdsOnResume() {
        if (!AdConfig.hasOnResumeAds()) return
        initRewardAd()
        initInterstitialAd()
    }



    /**
     * In non-full mode only, and unless rewarded ads are disabled, prepares the rewarded
     * controller; both helpers call initRewardAd, so the second call finds it already built.
     */
    fun loadAdsOnStart() {
        if (APP.isFullAdMode()) return
        if (APP.isRewardAdDisabled()) return
        initRewardAdOnLoad()
        initRewardAdDirect()
    }
    fun initRewardAdDirect() {
        initRewardAd()
    }
    fun initRewardAdOnLoad() {
        initRewardAd()
    }

    fun getAppOpenAd(): AppOpenAdManager? {
        return appOpenAd
    }
    /**
     * Replacing the shared manager with null lets the next initAppOpenAd call build a fresh one.
     */
    fun setAppOpenAd(value: AppOpenAdManager?) {
        appOpenAd = value
    }

    fun getRewardAd(): RewardedAdController? {
        return rewardAd
    }
    fun getInterstitialAd(): InterstitialAdController? {
        return interstitialAd
    }


    /**
     * The setters replace the shared controllers; after setting null, the next matching init call
     * builds a new controller.
     */
    fun setRewardAd(ad: RewardedAdController?) {
        this.rewardAd = ad
    }
    fun setInterstitialAd(ad: InterstitialAdController?) {
        this.interstitialAd = ad
    }



    /**
     * Central event sink. For each registered key, the part before "#" must equal the event's
     * placement, and the part after it, when present, replaces the placement passed to the
     * listener. Example: with keys "书架" and "书架#shelf", an event for "书架" reaches both listeners,
     * and the second one sees placement "shelf". A null placement matches no key.
     */
    fun onAdStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
        AdLog.log(logTag, "AdPool adStatusChange adUnit = $adUnit, placement = $placement, status = $status, ad = $ad");

        for (entry in statusListeners) {
            val k = entry.key
            val listener = entry.value
            AdLog.log(logTag, " onStatusChange  key : $k $listener")
            val p1p2 = k.split("#")
            if (p1p2[0] != placement) continue
            // 键含 placementKey 时，回调的 placement 用 placementKey
            val p2 = if (p1p2.size > 1) p1p2[1] else placement
            AdLog.log(logTag, " onStatusChange  p2 : $p2 $listener")
            listener.onStatusChange(adUnit, p2, status, ad)
        }

        // Once the "开屏" slot reports loaded, failed or timed out, the remaining placements are
        // built; listeners have already been notified by this point.
        if (placement == "开屏" && (status == "loaded" || status == "load_fail" || status == "loaded_timeout")) {
            initAllAds()
        }
    }

    fun noOp() {}
    fun tag(): String {
        return logTag
    }

    // 监听键：placementKey 非空时为 "placement#placementKey"，否则为 placement
    fun registerAdStatusListener(placement: String, adShowStatusListener: AdStatusListener, placementKey: String? = null) {
        AdLog .log(logTag,"registerAdStatusListener " + placement + " " + adShowStatusListener + " " + placementKey)
        // A blank placementKey counts as absent, so "书架" with key " " registers under "书架"; a
        // second registration with the same key replaces the first listener.
        val key = if (placementKey != null && placementKey.isNotBlank()) "$placement#$placementKey" else placement
        statusListeners[key] = adShowStatusListener
    }
    fun unregisterAdStatusListener(placement: String, adShowStatusListener: AdStatusListener, placementKey: String? = null) {
        AdLog .log(logTag,"unregisterAdStatusListener " + placement + " " + adShowStatusListener + " " + placementKey)
        val key = if (placementKey != null && placementKey.isNotBlank()) "$placement#$placementKey" else placement
        // Removal is by key only, so whatever listener holds that key is removed, even if it
        // differs from the one passed in.
        statusListeners.remove(key)
    }
}
