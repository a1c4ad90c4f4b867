package adconfig

import nn.AdConfigRepository
import splash.SplashAdManager

/**
 * Ad settings as the launch screen, home and the ad pool ask for them. The launch-screen timings
 * are kept by SplashAdManager; whether a placement shows ads, and in which order its ad types are
 * tried, comes from the ad config that AdConfigRepository holds.
 */
object AdConfig {

    /** Set while the launch screen starts the app. */
    @JvmStatic
    var appLaunch = false

    /** Fetches the ad config from the server; AdConfigRepository keeps it and refreshes it. */
    fun init() {
        AdConfigRepository.readInstance.fetchAdConfig()
    }

    /** Longest time, in seconds, a launch-screen ad may stay up on a hot start. */
    @JvmStatic
    fun setSplashMaxTime(seconds: Int) = SplashAdManager.setHotStartTimeout(seconds)

    /** Time, in seconds, the launch-screen ad is shown. */
    @JvmStatic
    fun setSplashTimeout(seconds: Int) = SplashAdManager.setSplashTimeout(seconds)

    /** Time, in seconds, the launch screen waits for the network ad to load. */
    @JvmStatic
    fun setLoadGoogleAdTimeout(seconds: Int) = SplashAdManager.setLoadGoogleAdTimeout(seconds)

    /** The app-open placement ("开屏") is preloaded when it may show ads. */
    fun isPreloadEnabled() = AdConfigRepository.canShowAppOpenAd()

    fun nextPreloadType(type: String?) = AdConfigRepository.getOpeningAdType(type)

    fun hasBookshelfAd() = AdConfigRepository.canShowBookShelfAd()

    fun nextBookshelfType(type: String?) = AdConfigRepository.getBookShelfNextAdType(type)

    fun hasBookReadBottomAd() = AdConfigRepository.canShowReaderBottomAd()

    fun nextBookReadBottomType(type: String?) = AdConfigRepository.getReaderBottomNextAdType(type)

    /** The rewarded video that unlocks chapters. */
    fun hasRewardAdPlacement() = AdConfigRepository.canShowUnlockRewardAd()

    /** The rewarded videos the reader may choose to watch for ad-free time. */
    fun hasOptionalRewardAd() =
        AdConfigRepository.canShowReaderBottomClose() || AdConfigRepository.canShowReaderBottomNoAd()

    /** The reader interstitial placement ("阅读器插页"). */
    fun hasNativeAdTypes() = AdConfigRepository.canShowReaderInterstitial()

    fun nextNativeType(type: String?) = AdConfigRepository.getReaderNextAdType(type)

    /** Ads shown when the app comes back to the foreground. */
    fun hasOnResumeAds() = AdConfigRepository.canShowHotStartAd()
}
