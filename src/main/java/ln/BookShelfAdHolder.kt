/*
 * Drives the 书架 native ad: the holder registers as a status listener with AdsManager when built,
 * and release() destroys the ad and unregisters it. showAd() renders an already loaded ad into its
 * BookShelfAdView at once, or sets needRenderNative so that onStatusChange renders it when the
 * matching "loaded" status arrives. Both paths then call reload() to fetch the next ad. Outcome
 * codes go to the optional listener, with 4 sent when the config check fails.
 */
package ln

import android.content.Context
import android.view.View
import bq.EventTracker
import com.applovin.mediation.MaxAd
import com.torbedor.read.kt.ad.view.placement.BookShelfAdView
import com.torbedor.read.kt.statistic.model.AdShowBookShelfAd
import en.AdStatus
import en.LogHelper
import gn.AdLoader
import ads.BookSession as NativeManualAd
import kn.AdNotifier
import kn.BookShelfAdListener
import ads.AdPool as AdsManager
import nn.AdConfigManager

/**
 * 书架广告处理类
 */
class BookShelfAdHolder @JvmOverloads constructor(context: Context? = null) : BookShelfAdListener {

    var listener: AdNotifier? = null
    /**
     * Pending-render flag: set by showAd() and cleared once an ad has been rendered into adView;
     * while it is true, a later "loaded" status triggers rendering.
     */
    private var needRenderNative: Boolean = false
    val context: Context?

    private val adView: BookShelfAdView
    //渲染模式
    var renderMode: String? = null

    init {
        this@BookShelfAdHolder.context = context
        // Falls back to the app context so the ad view can still be built when no context is
        // passed to the constructor.
        val application = context ?: AdsManager.getAppContext()
        adView = BookShelfAdView(application)
        AdsManager.registerAdStatusListener("书架", this@BookShelfAdHolder)
    }

    val logTag = "广告位：书架"

    /**
     * Every status is forwarded to the listener; rendering only happens when the status is for the
     * native ad's own placement, is "loaded" and a show is still pending.
     */
    override fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
        LogHelper.log(logTag, " onStatusChange status:$status needRenderNative $needRenderNative")
        notifyListener(AdStatus.codeOf(status))
        if (adUnit == getNativeAd()?.placement && status == "loaded") {
            if (needRenderNative) {
                listener?.notifyResult(1, "书架")
                getNativeAd()?.renderLoadedAd(adView.getNativeAdView())
                renderMode = "native_manual"
                needRenderNative = false
                reload()
            }
        }
    }

    fun showAd() {
        LogHelper.log(logTag, " showAd ")
        if (!canShow()) {
            listener?.notifyResult(4, "书架")
            return
        }
        needRenderNative = true
        if (getNativeAd()?.hasLoadedAd() == true) {
            EventTracker.setCurrentPageEvent(AdShowBookShelfAd())
            LogHelper.log(logTag, " showAd isReady ")
            if (needRenderNative) {
                listener?.notifyResult(1, "书架")
                getNativeAd()?.renderLoadedAd(adView.getNativeAdView())
                renderMode = "native_manual"
                needRenderNative = false
                LogHelper.log(logTag, " showAd render ")
            }
            adView.setNativeAdView("native_manual")
        } else {
            LogHelper.log(logTag, " showAd not ready ")
            val ad = getNativeAd()
            // Only asks AdLoader to load into the view when the ad has not been shown yet; a null
            // ad also counts as not shown, since null != true.
            if (ad?.hasShowedAd() != true) {
                AdLoader.loadAdView(adView)
            }
        }
        reload()
    }

    fun notifyListener(showResult: Int) {
        LogHelper.log(logTag, " notify $showResult")
        listener?.notifyResult(showResult, "书架")
    }

    // 获取当前的广告 权重
    fun getAdWeight(): Float {
        return getNativeAd()?.weight ?: 1f
    }

    fun canShow(): Boolean {
        val instance = AdConfigManager
        LogHelper.log(logTag, "canShow ${instance.isMistouchEnabled()}")
        return instance.isMistouchEnabled()
    }

    fun release() {
        LogHelper.log(logTag, " release ")
        getNativeAd()?.destroy()
        listener = null
        AdsManager.unregisterAdStatusListener("书架", this@BookShelfAdHolder)
    }

    fun reload() {
        LogHelper.log(logTag, " reload ")
        getNativeAd()?.loadNativeAd()
    }

    fun getView(): View {
        return adView.getView()
    }

    fun getNativeAd(): NativeManualAd? {
        return AdsManager.getOrCreateNativeAd("书架")
    }
}
