/*
 * Wraps the ad endpoints of ApiService for the ad and splash code. Most methods hand back the
 * service result, or an unexecuted Retrofit Call, without touching it. The two open-screen methods
 * instead run their request on a new IO coroutine and return nothing. fetchOpenScreenConfig writes
 * display counts, timeouts and the Google ad id into SplashAdManager. requestOpenScreenAd reads
 * the Google load timeout back through getLoadGoogleAdTimeout. It then stores, preloads and tracks
 * the returned current and next ads, and posts EventLaunchCache when the request fails.
 */
package app.api

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.BaseResult
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.RewardVideoInfo
import bn.AdImagePreloader
import splash.SplashAdManager
import bq.TechEventTracker
import events.EventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import retrofit2.Call

class AdRepository : BaseRepository() {

    private val tag = "AdRepository"

    /**
     * Suspends until the response arrives and returns the Result unchecked, so the caller must
     * test isOk and the body itself.
     */
    suspend fun fetchAdConfig(): Result<AdConfigBean> {
        return service().getAdConfig()
    }

    /**
     * Fire-and-forget: failures are only logged and nothing is returned, so callers read the saved
     * values from SplashAdManager later.
     */
    fun fetchOpenScreenConfig() {
        // The scope is created here and held nowhere, so no caller can cancel or await this work.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val result = service().getOpenScreenConfig()
                if (result.isOk()) {
                    LOG.I(tag, "getNewAdInfo() ok ${result.body}")
                    LOG.I(tag, "showAdView() startTimes: ${result.body?.displayCount.toString()}")
                    // This flag is set as soon as the result is ok, before the body is checked, so
                    // it is also set when the body is null.
                    SPHelperTemp.getInstance().setBoolean("key_get_ad_config", true)
                    // Each setting is applied only when the body is non-null; with a null body,
                    // every value SplashAdManager already holds stays as it was.
                    result.body?.let {
                        SplashAdManager.setSplashDayTimes(it.displayCount)
                    }
                    result.body?.let {
                        SplashAdManager.setHotStartTimeout(it.hotStartLimitTime)
                    }
                    result.body?.let {
                        SplashAdManager.setSplashTimeout(it.displayTime)
                    }
                    //获取googleAD 的 timeout
                    result.body?.let {
                        SplashAdManager.setLoadGoogleAdTimeout(it.openScreenTimeOut)
                    }
                    //获取googleAD 的 广告位id
                    result.body?.let {
                        // A null google_adId_android skips the save, leaving any earlier saved id
                        // in place.
                        it.google_adId_android?.let { adId -> SplashAdManager.saveGoogleAdId(adId) }
                    }
                } else {
                    LOG.I(tag, "getNewAdInfo() failed: ret ${result.code}")
                }
            }.onFailure {
                LOG.E(tag, "getNewAdInfo() runCatching onFailure")
            }
        }
    }

    /**
     * Retrofit Calls are returned unexecuted; the caller decides whether to run them with execute
     * or enqueue.
     */
    fun fetchIsFirstRecharge(): Call<Result<IsFirstRecharge>> {
        return service().getIsFirstRecharge()
    }

    /**
     * The id goes straight to getRewardReceive with no checks.
     */
    fun fetchById(id: Int): Call<BaseResult> {
        return service().getRewardReceive(id)
    }

    fun fetchRewardVideoInfo(): Call<Result<RewardVideoInfo>> {
        return service().getRewardVideoInfo()
    }

    /**
     * adType is passed through unchanged as the report's only argument.
     */
    suspend fun reportAd(adType: String): Result<AdReportResultBody> {
        return service().reportAd(adType)
    }

    /**
     * Races the open-screen request against the stored Google load timeout and decides between two
     * cases. If the response comes before the timeout, the new current ad becomes the pending ad
     * and the cached current and next slots are rotated. If it comes after, both slots are simply
     * overwritten and preloaded.
     */
    fun requestOpenScreenAd() {

        // A local captured by the delayed handler callback. The timeout is scaled by 1000, so a
        // stored value of 3 flips this flag after 3000 ms. It is read once, when the response
        // arrives.
        var isTimeOut = false

        //启动时 执行的 超时 逻辑
        APP.getCurrHandler().postDelayed(
            { isTimeOut = true }, (SplashAdManager.getLoadGoogleAdTimeout() * 1000).toLong()
        )

        //刚进入的时候清除 pendingAd
        SplashAdManager.setPendingAd(null)

        LOG.E(
            "LaunchScreen", "timeOut:  " + SplashAdManager.getLoadGoogleAdTimeout()
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // The ad_screen_request event is tracked only after getOpenScreenV2 returns. A
                // request that throws reaches onFailure without it.
                val result = service().getOpenScreenV2()
                // 打开屏幕v2 的 埋点 ，请求
                TechEventTracker.trackInfo("ad", "ad_screen_request", null)
                if (result.isOk()) {
                    // An ok result with a null body saves nothing, preloads nothing and posts no
                    // event.
                    result.body?.let {
                        // 获取成功的埋点
                        TechEventTracker.trackInfo("ad", "ad_screen_request_success",
                            hashMapOf<String, String>().apply {
                                put("cs", it.current.adType)
                                put("ci", it.current.adId)
                                put("ns", it.next.adType)
                                put("ni", it.next.adId)
                            })

                        // The response came after the timeout. No pending ad is set, and both
                        // slots are overwritten with the new current and next.
                        if (isTimeOut) {

                            //无论什么情况  需要 存 CurrentAd 和 next

                            SplashAdManager.saveCurrentAd(it.current)
                            SplashAdManager.saveNextAd(it.next)
                            // 缓存

                            AdImagePreloader.preload(it.current)
                            AdImagePreloader.preload(it.next)

                            LOG.E("LaunchScreen", "超过一秒  show 缓存")
                        } else {
                            LOG.E("LaunchScreen", "AdRepository 1秒之内  show 当前的Current 保存 next ,  adType: ${it.current.adType}, id: ${it.current.adId}")


                            // These snapshots are taken before any slot is changed, because the
                            // branches below write the old values back into the other slot.
                            val nowCurrent = SplashAdManager.getCurrentAd()
                            val nowNext = SplashAdManager.getNextAd()

                            // 缓存

                            AdImagePreloader.preload(it.current)
                            // Only the current ad is preloaded and made pending here; the next ad
                            // is handed to saveAdDelayed in every branch below.
                            SplashAdManager.setPendingAd(it.current)

                            //最新返回的 current 在 自己的 current_key中
                            if (SplashAdManager.isSameAsCurrentAd(it.current)) {
                                // The new current already sits in the current slot, so only the
                                // next ad needs storing.
                                SplashAdManager.saveAdDelayed(it.next)
                            } else {
                                //最新返回的 Current在 自己的 next_key中
                                if (SplashAdManager.isSameAsNextAd(it.current)) {
                                    // 把 next_key 信息 设置到 current_key中 ，把master中的下一个next设置到 next_key中
                                    SplashAdManager.saveCurrentAd(nowNext)
                                    // The new current matches the cached next, so the old next is
                                    // promoted. For example, cache (A, B) and a response (B, C)
                                    // give current B, then C saved delayed.
                                    SplashAdManager.saveAdDelayed(it.next)
                                } else {
                                    //都不在当前缓存中， 对当前的缓存进行更新。 把 最新的 current 设置 current_key ，next设置next_key
                                    nowCurrent?.let { temp ->
                                        SplashAdManager.saveNextAd(temp)
                                    }
                                    // Neither slot matches, so the old current moves to next and
                                    // the new pair takes over. Cache (A, B) and a response (D, E)
                                    // give (D, A), then E saved delayed.
                                    SplashAdManager.saveCurrentAd(it.current)

                                    SplashAdManager.saveAdDelayed(it.next)
                                }
                            }

                        }
                    }
                } else {
                    //当请求失败的时候，通知显示模块
                    EventHelper.post(EventLaunchCache())
                    // A non-ok result and a thrown exception both post EventLaunchCache and track
                    // ad_screen_request_failure; only the msg value differs.
                    LOG.E(
                        "LaunchScreen", "网络请求失败，需要告知 显示模块 不需要轮询，直接显示缓存的中数据模型"
                    )
                    // 请求失败的埋点
                    TechEventTracker.trackFailure("ad", "ad_screen_request_failure",
                        hashMapOf<String, String>().apply {
                            // result.msg is converted with toString, so a null message is recorded
                            // as the text "null".
                            put("msg", result.msg.toString())
                        })
                }
            }.onFailure {
                // 请求失败的埋点
                TechEventTracker.trackFailure("ad", "ad_screen_request_failure",
                    hashMapOf<String, String>().apply {
                        put("msg", "onFailure")
                    })

                //当请求失败的时候，通知显示模块
                EventHelper.post(EventLaunchCache())
                LOG.E(
                    "LaunchScreen", "网络请求失败，需要告知 显示模块 不需要轮询，直接显示缓存的中数据模型"
                )
            }
        }
    }


}
