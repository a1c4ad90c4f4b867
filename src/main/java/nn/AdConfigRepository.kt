/*
 * Keeps the app's current ad configuration in a companion-held model, which starts from the copy
 * cached in AdConfigPreferences. It answers per-placement questions by looking up placement keys
 * in that model: whether an ad may show, which ad type comes next, free counts, no-ad durations
 * and timeouts. fetchAdConfig, reportFreeAdRewardFinish and reportMisTouchClickFinish call the
 * service on Dispatchers.IO and pass any OK body to saveAdConfig. saveAdConfig replaces the model,
 * persists it, sends the local "msg_ad_config_update" broadcast and reinitialises AdPool. A single
 * refreshTask cancel handle, driven by the synchronized start/stop pair, makes fetchAdConfig run
 * again after refreshAdStrategyTime seconds. Reward-earned no-ad windows are stored as an absolute
 * end time in AdConfigPreferences, and hot-start app-open ads depend on the background timestamp
 * in DisplayTimeHolder.
 */
package nn

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.ad.model.AdConfigModel
import com.torbedor.read.kt.ad.model.MisTouch
import com.torbedor.read.kt.ad.model.getDefaultConfig
import ads.AdLog
import melrano.AdConfigPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ln.DisplayTimeHolder
import ads.AdPool
import kotlinx.coroutines.Dispatchers
import timer.TimerHelper
import app.api.BaseRepository
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 广告配置仓库
 */
class AdConfigRepository : BaseRepository() {
    // 调用后取消定时刷新配置
    var refreshTask: (() -> Unit)? = null

    companion object {
        private val logTag = "adconfig:"
        /**
         * Shared instance returned by readInstance; the companion uses it whenever it needs the
         * instance-level refresh timer or service calls.
         */
        private val repo = AdConfigRepository()
        /**
         * Written by saveAdConfig from IO coroutines and read from any thread, so Volatile makes a
         * newly assigned model visible everywhere. It stays null until a config is cached or
         * fetched, and every getter below then falls back to false, 0, -1 or null.
         */
        @Volatile
        private var adsConfigEntity: AdConfigModel? = AdConfigPreferences.adConfig
        /**
         * Held only in process memory and never persisted, so it is false again after a restart;
         * only setSkipAdCheckFlag changes it.
         */
        private var skipAdCheckFlag = false

        val readInstance: AdConfigRepository
            get() = repo

        fun getLogTag(): String = logTag

        /**
         * Both branches fetch and then schedule the reward report. Without an account the pair is
         * deferred through APP.post; with one it runs at once on the caller's thread. The fetch
         * itself is asynchronous either way.
         */
        fun onLoginCheck() {
            if (!Account.getInstance().hasAccount()) {
                APP.post {
                    readInstance.fetchAdConfig()
                    scheduleRefresh()
                }
            } else {
                readInstance.fetchAdConfig()
                scheduleRefresh()
            }
        }

        /**
         * 获取底通广告刷新时间（ms）
         */
        fun readerRefreshTime(): Long {
            val refreshTime = adsConfigEntity?.getAdShowConfigItem("阅读器吸底")?.refreshAdTime
            LOG.I("ZyMaxAd", "(底通) 接口返回底通广告刷新时间为" + refreshTime + "分钟")
            // Null or non-positive values fall back to 60, and the value is multiplied by 1000.
            // For example, a missing config gives 60000 and a value of 30 gives 30000.
            return ((if (refreshTime == null || refreshTime <= 0) 60 else refreshTime) * 1000)
            .toLong()
        }

        /**
         * Null both when no config is loaded and when the model has nothing for the placement; the
         * callers below treat null as "not configured".
         */
        fun getMisTouch(placement: String?): MisTouch? = adsConfigEntity?.getMisTouch(placement)

        fun isMisTouchTriggered(placement: String): Boolean {
            val model = getMisTouch(placement) ?: run {
                AdLog.log("误触", "服务端未配置误触或次数用尽")
                return false
            }

            AdLog.log("误触", "服务端配置$placement 误触次数为 $model")

            // Two counters are kept per placement in AdConfigPreferences and read here by index,
            // so the array must hold at least two entries.
            val clickArray = AdConfigPreferences.getMisTouchCounts(placement)
            val freeClick = clickArray[0]
            val totalClick = clickArray[1]


            // When the first counter is spent (zero or less), the second is compared with
            // startMisTouchCount; otherwise it is compared with misTouchFrequency. For example,
            // with startMisTouchCount 3, the counters [0, 3] give true; with misTouchFrequency 5,
            // the counters [2, 4] give false.
            return if (freeClick <= 0) {
                totalClick >= model.startMisTouchCount
            } else {
                totalClick >= model.misTouchFrequency
            }
        }

        fun getMisTouchPercent(placement: String): Int {
            val model = getMisTouch(placement)
            if (model == null) {
                AdLog.log("误触", "服务端未配置误触")
                return -1
            }
            // -1 marks "not configured". "阅读器插页" always gets 100 whatever model.percent holds.
            return if (placement == "阅读器插页") 100 else model.percent
        }

        fun getMisTouchPriority(placement: String): Int {
            return getMisTouch(placement)?.priority ?: -1
        }

        /**
         * Only forwards to AdConfigPreferences, where the per-placement counters read by
         * isMisTouchTriggered are stored.
         */
        fun markPlacementShown(placement: String, isMisTouch: Boolean) {
            AdConfigPreferences.recordMisTouch(placement, isMisTouch)
        }

        /*底通*/
        fun getReaderNextAdType(adType: String? = null): String? {
            // The current type is handed to the model, which picks the next entry; a null adType
            // is passed through unchanged.
            val retAdType = adsConfigEntity?.getAdNextType("阅读器插页", adType)
            AdLog.log(
                logTag,
                "AdConfigRepository (插页) 根据传入的广告类型,从列表中获取下一个展示的广告类型 = $retAdType"
            )
            return retAdType
        }

        /**
         * Three gates are checked in order: the bottom placement is enabled, "免广-底通右上角" is
         * enabled, and its remaining free count is above zero. The first gate that fails logs its
         * reason and returns false.
         */
        fun canShowReaderBottomClose(): Boolean {
            val ret = adsConfigEntity?.canShowAd("阅读器吸底") ?: false
            if (!ret) {
                AdLog.log(logTag, "AdConfigRepository (底通) 没有底痛，不展示底通关闭按钮")
                return false
            }
            val retFreeLocations = adsConfigEntity?.canShowAd("免广-底通右上角")?: false
            if (!retFreeLocations) {
                AdLog.log(logTag, "AdConfigRepository (底通) 没有配置激励视频位置，不展示底通关闭按钮")
                return false
            }

            val freeCount = getReaderTopRightFreeCount()
            if (freeCount <= 0) {
                AdLog.log(logTag, "AdConfigRepository (底通) 没有激励视频次数，不展示底通关闭按钮")
                return false
            }
            return true
        }

        /**
         * 阅读器底通右上角免广次数
         */
        fun getReaderTopRightFreeCount(): Int {
            // A missing config or item gives 0, which makes canShowReaderBottomClose hide the
            // button.
            val freeCount = adsConfigEntity?.getAdShowConfigItem("免广-底通右上角")?.xminNoADContentLeftCount?:0
            AdLog.log(logTag, "AdConfigRepository (底通) 阅读页底部右上角免广告入口剩余数量 = $freeCount")
            return freeCount
        }

        /**
         * 阅读器底通右上角免广时间
         */
        fun getReaderTopRightNoAdDuration(): String? {
            // The value is kept as a string; recordRewardFreeEnd and isFreeRewardTime read this
            // field as whole minutes, and only when it is all digits.
            val noAdDuration = adsConfigEntity?.getAdShowConfigItem("免广-底通右上角")?.xminNoADContent
            AdLog.log(logTag, "AdConfigRepository (底通) 阅读页底部右上角免广告入口 可以免多长时间 = $noAdDuration")
            return noAdDuration
        }

        /**
         * 阅读器底通底部广告类型
         */
        fun getReaderBottomNextAdType(adType :String? = null): String? {
            // Same rotation as getReaderNextAdType, but for the "阅读器吸底" placement.
            val retAdType = adsConfigEntity?.getAdNextType("阅读器吸底", adType)
            AdLog.log(
                logTag,
                "AdConfigRepository (底通) 根据传入的广告类型,从列表中获取下一个展示的广告类型 = $retAdType"

            )
            return retAdType
        }

        /**
         * 阅读器底通底部广告是否可展示
         */
        fun canShowReaderBottomAd(): Boolean {
            val boo = adsConfigEntity?.canShowAd("阅读器吸底") ?: false
            AdLog.log(logTag, "AdConfigRepository (底通) 是否可以显示阅读页底部广告 = $boo")
            return boo
        }

        /**
         * 阅读器插页底部免广入口是否可展示
         */
        fun canShowReaderBottomNoAd(): Boolean {
            val canShowBottom = adsConfigEntity?.canShowAd("阅读器插页") ?: false

            // && short-circuits, so the free-entry placement is looked up only when the
            // interstitial itself is enabled.
            val canShowFree = canShowBottom && (adsConfigEntity?.canShowAd("免广-插页兜底底部") ?: false)
            AdLog.log(logTag, "AdConfigRepository (插页) 能否显示阅读页插页底部免广告入口 = $canShowFree")
            return canShowFree
        }

        /**
         * 阅读器插页底部免广入口剩余次数
         */
        fun getReaderInterstitialFreeCount(): Int {
            // Defaults to 0 when the item or config is absent.
            val freeCount = adsConfigEntity?.getAdShowConfigItem("免广-插页兜底底部")?.xminNoADContentLeftCount?:0
            AdLog.log(logTag, "AdConfigRepository (插页) 阅读页插页广告底部免广告剩余数量 = $freeCount")
            return freeCount
        }

        /**
         * 阅读器插页底部免广可以展示多长时间
         */
        fun getReaderBottomNoAdDuration(): String? {
            // Like the right-corner variant, this is a minute count in string form, and it may be
            // null.
            val noAdDuration: String? = adsConfigEntity?.getAdShowConfigItem("免广-插页兜底底部")?.xminNoADContent
            AdLog.log(logTag, "AdConfigRepository (插页) 阅读页插页广告底部免广告 可以免多长时间 = $noAdDuration")
            return noAdDuration
        }

        /**
         * 阅读器插页是否可展示
         */
        fun canShowReaderInterstitial(): Boolean {
            val boo = adsConfigEntity?.canShowAd("阅读器插页") ?: false
            AdLog.log(logTag, "AdConfigRepository (插页) 是否可以显示阅读页插页 = $boo")
            return boo
        }

        /**
         * 阅读器不展示广告的章节数量
         */
        fun getReaderInterstitialChapterNum(): Int {
            // New users get the value from getDefaultConfig rather than from the server. Users who
            // are not new and have no ad flag get 0, and all others get the server value.
            val firstChapterOfNoAd: Int
            if (isNewUser()) {
                firstChapterOfNoAd = getDefaultConfig().getAdShowConfigItem("阅读器插页")?.firstXChapterOfPerBookNoAd ?: 0
            } else {
                if (!isAdEnabledForUser()) {
                    return 0
                }
                firstChapterOfNoAd = adsConfigEntity?.getAdShowConfigItem("阅读器插页")?.firstXChapterOfPerBookNoAd?:0

            }
            return firstChapterOfNoAd
        }

        /**
         * 插页不显示广告的章节数量
         */
        fun getReaderInterstitialNoAdChapterCount(): Int {
            // -1 marks "use the server value". isNewUser is true only when isAdEnabledForUser is
            // false, so a new user's default is always replaced by 0 at the next step. In effect
            // the result is the server value when ads are enabled for the user, and 0 otherwise.
            var chapterCount = if (isNewUser()) {
                getDefaultConfig().getAdShowConfigItem("阅读器插页")?.firstXChapterOfPerBookNoAd ?: 0
            } else -1
            if (!isAdEnabledForUser()) {
                chapterCount = 0
            }
            if (chapterCount == -1) {
                chapterCount = adsConfigEntity?.getAdShowConfigItem("阅读器插页")?.firstXChapterOfPerBookNoAd?:0
            }
            AdLog.log(logTag, "AdConfigRepository (插页) 不显示广告的章节数量 = $chapterCount")
            return chapterCount
        }

        /**
         * 阅读器插页间隔多少页展示
         */
        fun getReaderInterstitialShowInterval(): Int {
            // 0 when not configured; spacing by this interval is done by the caller.
            val interval = adsConfigEntity?.getAdShowConfigItem("阅读器插页")?.xpageShowAdPerBook?:0
            AdLog.log(logTag, "AdConfigRepository (插页) 间隔多少页显示插页广告 = $interval")
            return interval
        }
        /*底通*/

        /*书架*/
        /**
         * 书架广告是否可展示
         */
        fun canShowBookShelfAd(): Boolean {
            var result = true
            // New users are refused without consulting the config at all.
            if(isNewUser()){
                AdLog.log(logTag, "AdConfigRepository (书架) 新用户不显示书架广告")
                result = false
            }
            if(result){
                result = adsConfigEntity?.canShowAd("书架")?:false
            }
            AdLog.log(logTag, "AdConfigRepository (书架) 能否显示书架广告 = $result")
            return result
        }

        /**
         * 根据传入的广告类型,从列表中获取下一个展示的广告类型
         */
        fun getBookShelfNextAdType(adType: String?=null): String? {
            // Same rotation as the reader placements, keyed on "书架".
            val retAdType = adsConfigEntity?.getAdNextType("书架", adType)
            AdLog.log(
                logTag,
                "AdConfigRepository (书架) 根据传入的广告类型,从列表中获取下一个展示的广告类型 = $retAdType"
            )
            return retAdType
        }
        /*书架*/

        /*订单*/
        //region 连续购买广告位
        fun getNextUnlockChapterAdType(adType :String? = null): String? {
            val retAdType = adsConfigEntity?.getAdNextType("解锁章节激励视频", adType)
            AdLog.log(logTag, "AdConfigRepository (订单) getNextUnlockChapterAdType = $retAdType")
            return retAdType
        }

        /**
         * 订单重试次数
         */
        fun getUnlockRetryTimes(): Int {
            // 5 is used when no retry count is configured.
            return adsConfigEntity?.getAdShowConfigItem("解锁章节激励视频")?.retryTimes ?: 5
        }

        /**
         * 是否可以展示连续购买广告
         */
        fun canShowUnlockRewardAd(): Boolean {
            // Comparing with true turns a null config into false.
            val retAdType = adsConfigEntity?.canShowAd("解锁章节激励视频") == true;
            AdLog.log(logTag, "AdConfigRepository (订单) canShowUnlockRewardAd = $retAdType")
            return retAdType
        }

        //endregion

        /*订单*/


        fun canShowAppOpenAd():Boolean{
            // canShowHotStartAd also depends on this check.
            val boo = adsConfigEntity?.canShowAd("开屏") ?: false
            AdLog.log(logTag, "AdConfigRepository (开屏) 是否可以显示开屏广告 = $boo")
            return boo
        }



        /**
         * 是否可以展示热启广告
         */
        fun canShowHotStartAd(): Boolean {
            // Requires, in order: not a new user, an adRequestConfig, app-open ads enabled, a
            // recorded background time, and enough time since that background time.
            var result = !isNewUser()
            val hotInterval = adsConfigEntity?.adRequestConfig
            if (hotInterval == null) {
                result = false
            }
            if (!canShowAppOpenAd()) {
                result = false
            }
            if (result) {
                val intervalModel = adsConfigEntity?.adRequestConfig
                if (intervalModel != null) {
                    val nowTime = System.currentTimeMillis()
                    // DisplayTimeHolder holds the time set by onEnterBackground; 0 means none was
                    // recorded, or that it was cleared by resetBackgroundTime.
                    val interval = nowTime - DisplayTimeHolder.getDisplayTime()
                    val halfInterval = intervalModel.hotStartShowAdTimeInterval *1000
                    // The configured seconds are turned into milliseconds and compared with the
                    // absolute gap. For example, an interval of 30 gives 30000, so a background
                    // time 45 s ago yields true and one 10 s ago yields false.
                    result = hasLastBackgroundTime() && abs(interval) > halfInterval
                }else{
                    result = false
                }
            }
            AdLog.log(
                logTag,
                "AdConfigRepository (开屏) 是否可以显示热启广告 = $result lastShowTime: ${DisplayTimeHolder.getDisplayTime()} hotInterval: ${adsConfigEntity?.adRequestConfig?.hotStartShowAdTimeInterval}"
            )
            return result
        }
        /*开屏*/


        fun scheduleRefresh(delayTime: Long = 60 * 1000) {
            // Acts only while a free-ad end time is stored. The condition is checked again when
            // the timer fires, because isFreeRewardTime or a successful report may have cleared it
            // by then. The stored placement is reported, or "免广-插页兜底底部" when none was stored. A
            // failed report calls this again, so it retries every delay for as long as the end
            // time remains.
            val localTime = AdConfigPreferences.freeAdEndTime
            if (localTime > 0) {
                TimerHelper().schedule(delayTime) {
                    if (AdConfigPreferences.freeAdEndTime > 0) {
                        val instance = readInstance
                        val placement = AdConfigPreferences.freeAdPlacement
                        instance.reportFreeAdRewardFinish(placement
                            ?: "免广-插页兜底底部")
                    }
                }
            }

        }

        fun resetAdState() {
            val adManager = AdPool
            // Called after every saved config: ad types are preloaded before all ads are
            // initialised.
            adManager.preloadAdTypes()
            adManager.initAllAds()
        }

        fun recordPlacement(placement: String) {

            // The placement stored here is the one scheduleRefresh later reports to the server.
            AdConfigPreferences.setFreeAdPlacement(placement)
        }

        fun setSkipAdCheckFlag(branchFlag: Boolean) {
            skipAdCheckFlag = branchFlag
        }

        /**
         * 开屏广告界面总的超时时间
         *
         * @param coldStart true 冷启动 false 热启动
         * @return
         */
        fun getOpenAdTimeout(coldStart: Boolean): Int {
            // 0 when there is no config or no adRequestConfig; the value is returned in whatever
            // unit the server sends.
            val timeout = adsConfigEntity?.let {
                if (coldStart) {
                    it.adRequestConfig?.coldStartOpenAdTimeOut
                } else {
                    it.adRequestConfig?.hotStartOpenAdTimeOut
                }
            } ?: 0
            AdLog.log(logTag, "AdConfigRepository (开屏) 开屏广告界面总的超时时间 = $timeout")
            return timeout
        }

        fun isSkipAdCheckFlag() = skipAdCheckFlag

        fun getOpeningAdType(adType: String?): String? {
            // The caller passes the current type to get the next one in rotation.
            val retAdType = adsConfigEntity?.getAdNextType("开屏", adType)
            AdLog.log(
                logTag,
                "AdConfigRepository (开屏) 获取的开屏广告类型 cur:$adType  ret: $retAdType"

            )
            return retAdType
        }

        fun getAppOpenDisplayTimeMs(): Int {
            val freeCountDownTime =
                adsConfigEntity?.adRequestConfig?.appOpenDisplayTime ?: 0 //开屏广告最长展示时间
            val skipTime = getSplashSkipTime()
            // Takes the larger of the two values, so the splash is never shorter than the skip
            // delay. For example, a display time of 3 and a skip time of 5 give 5.
            val time = if (freeCountDownTime < skipTime) skipTime else freeCountDownTime;
            AdLog.log(logTag, "AdConfigRepository (开屏)  view 最长显示时间 = $time")
            return time
        }

        fun getSplashSkipTime(): Int {
            val coldStartShowBreakTime =
                adsConfigEntity?.adRequestConfig?.startShowBreakTime ?: 0
            AdLog.log(logTag, "AdConfigRepository (开屏)  跳过时间 = $coldStartShowBreakTime")
            return coldStartShowBreakTime
        }

        /**
         * Synchronized on the companion, so concurrent responses from the IO coroutines are
         * applied one after another.
         */
        @Synchronized
        fun saveAdConfig(config: AdConfigModel?) {
            AdLog.log(logTag, "AdConfigRepository (底通,插页,书架,订单,开屏) saveAdConfig config = $config")
            // A null body leaves the previous config in place.
            if (config == null) {
                return
            }
            // The memory copy is assigned before the broadcast and the AdPool reset, so receivers
            // and the reinitialised ads read the new model.
            adsConfigEntity = config
            AdConfigPreferences.saveAdConfig(config)

            val localIntent = Intent("msg_ad_config_update")
            LocalBroadcastManager.getInstance(APP.getAppContext())
                .sendBroadcast(localIntent)

            resetAdState()
        }

        /**
         * 获取默认开屏广告类型
         */
        fun getDefaultOpenAdType(): String? {
            // Passes "" as the current type, where the other default getters pass null; what the
            // model returns for each is decided inside getAdNextType.
            val xminAdTypes = adsConfigEntity?.getAdNextType("开屏", "")
            AdLog.log(
                logTag,
                "AdConfigRepository (开屏) 获取默认的开屏广告类型 = $xminAdTypes"
            )
            return xminAdTypes;
        }

        /**
         * 获取阅读器默认广告
         */
        fun getDefaultReaderAdType(): String? {
            val xminAdTypes = adsConfigEntity?.getAdNextType("阅读器插页", null)
            AdLog.log(logTag, "AdConfigRepository (插页) 获取默认的阅读页插页广告类型 = $xminAdTypes")
            return xminAdTypes;
        }

        /**
         * 获取阅读器吸底广告
         */
        fun getReaderBottomAdType(): String? {
            // Unlike the other default getters, this one does not log.
            return adsConfigEntity?.getAdNextType("阅读器吸底", null)
        }

        /**
         * 获取书架默认广告类型
         */
        fun getDefaultBookShelfAdType(): String? {
            val adType = adsConfigEntity?.getAdNextType("书架", null)
            AdLog.log(logTag, "AdConfigRepository (书架) getDefaultBookShelfAdType = $adType")
            return adType
        }

        /**
         * This type is sent as the first argument of every service call in this class.
         * "FREE_NOVEL_TEST" is used only in the dev flavour when "test_config_env" is set to
         * something other than "release".
         */
        fun getFreeNovelType(): String{
            var novelType = "FREE_NOVEL"
            if (Util.isDevFlavour()) {
                if ("release" !=SPHelper.getInstance().getString("test_config_env","release")){
                    novelType = "FREE_NOVEL_TEST"
                }
            }
            return novelType
        }

        /**
         * Stores an absolute end time of now plus the configured minutes. For example, "30" at
         * time T stores T + 1800000.
         */
        fun recordRewardFreeEnd(placement: String?="阅读器插页") {
            val adShowConfigItem =  adsConfigEntity?.getAdShowConfigItem(placement)
            val freeNoAdMinute = adShowConfigItem?.xminNoADContent

            AdLog.log(logTag, "(底通,插页,订单) 记录激励视频免广结束时间 $placement, 服务器返回免广时间为$freeNoAdMinute")
            // isDigitsOnly rejects signs and decimals, so the only non-positive value that gets
            // through is a string of zeros, which the next check catches; a blank or missing value
            // leaves the stored end time unchanged.
            if (freeNoAdMinute.isNullOrBlank() || !TextUtils.isDigitsOnly(freeNoAdMinute)) {
                return
            }
            val noAdTime = freeNoAdMinute.toLong()
            if (noAdTime <= 0) {
                return
            }
            val curTime = System.currentTimeMillis()
            val endMillis = curTime + TimeUnit.MINUTES.toMillis(noAdTime)
            AdLog.log(logTag, "(底通,插页,订单) 记录激励视频免广结束时间 $endMillis 延长时间为" + TimeUnit.MINUTES.toMillis(noAdTime))
            AdConfigPreferences.setFreeAdEndTime(endMillis)
        }

        /**
         * Always false once the ad-config flag is set. Otherwise a missing registration date for
         * the current userName means new, and an unparsable one means not new.
         */
        fun isNewUser(): Boolean {
            if (isAdEnabledForUser()) {
                return false
            }
            val date = SPHelperTemp.getInstance()
                .getString("key_is_new_user_register_date_" + Account.getInstance().userName, null)
            if(date.isNullOrBlank()){
                return true
            }
            // The format uses the device's default time zone, so the parsed date is midnight local
            // time of the registration day.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                val parse = sdf.parse(date)?:return false
                val time = parse.time

                val currentTimeMillis = System.currentTimeMillis()
                val oneDayMillis = time - currentTimeMillis
                val threeDaysMillis = TimeUnit.DAYS.toMillis(3)
                // The window applies on both sides of now. For example, a date two days ago gives
                // about -2 days, which is under 3 days, so the user counts as new.
                return (abs(oneDayMillis) < threeDaysMillis)
            } catch (e: Exception) {
                return false
            }

        }

        fun isAdEnabledForUser(): Boolean {
            // Only delegates; isNewUser and the chapter-count methods branch on this result.
            return AdConfigPreferences.hasMaxAdConfig()
        }




        /**
         * 重置退到后台的时间
         */
        fun resetBackgroundTime() {
            // Zero makes hasLastBackgroundTime false, which blocks hot-start ads until
            // onEnterBackground runs again.
            DisplayTimeHolder.setDisplayTime(0)
        }

        fun postDelayedRefresh(millTime :Long=20000){
            // After millTime (20 s by default) the background time is cleared on APP's delayed
            // post.
            APP.postDelayed( millTime) {
                resetBackgroundTime()
            }
        }

        fun hasLastBackgroundTime(): Boolean {
            return DisplayTimeHolder.getDisplayTime() > 0
        }

        /**
         * 记录进入后台时间
         */
        fun onEnterBackground() {
            // Wall-clock time that canShowHotStartAd later measures against.
            val start = System.currentTimeMillis()
            val instance = DisplayTimeHolder
            instance.setDisplayTime(start)
            AdLog.log(
                logTag,
                "AdConfigRepository (开屏) 退到后台的时间 " + instance.getDisplayTime()
            )
        }

        fun isFreeRewardTime(placement :String? ="阅读器插页"): Boolean {
            // One end time is shared by all placements; the placement argument only chooses which
            // config item to validate against.
            val localTime = AdConfigPreferences.freeAdEndTime
            AdLog.log(logTag, "(底通,插页,订单) isFreeRewardTime localTime = $localTime")
            if (localTime == 0L) {
                return false
            }

            val curTime = System.currentTimeMillis()
            AdLog.log(logTag, "(底通,插页,订单) isFreeRewardTime curTime = $curTime")
            // An expired window is removed here, so later calls return false at the zero check.
            if (curTime > localTime) {
                AdConfigPreferences.removeFreeAdEndTime()
                return false
            }
            val freeNoAdMinute = adsConfigEntity?.getAdShowConfigItem(placement ?: "阅读器插页")?.xminNoADContent
            AdLog.log(logTag, "(底通,插页,订单) isFreeRewardTime noAdMin = $freeNoAdMinute")
            // If the config no longer gives a positive minute count for this placement, the stored
            // window is dropped as well.
            if (freeNoAdMinute.isNullOrBlank() || !TextUtils.isDigitsOnly(freeNoAdMinute)) {
                AdConfigPreferences.removeFreeAdEndTime()
                return false
            }

            val intMin = freeNoAdMinute.toLong()
            AdLog.log(logTag, "(底通,插页,订单) isFreeRewardTime intMin = $intMin")
            if (intMin <= 0) {
                AdConfigPreferences.removeFreeAdEndTime()
                return false
            }

            val endTime = localTime
            // Negative while inside the window, so the log shows negative seconds. At curTime
            // equal to the end time it is 0 and the method still returns true.
            val passed = curTime - endTime
            AdLog.log(
                logTag,
                "(底通,插页,订单) 判断当前是否处于激励视频免广告时间 当前时间" + curTime + ", 免广时间" + endTime + ", 还剩" + (passed / 1000) + "秒"
            )

            // 免广结束时间已过
            if (passed > 0) {
                AdConfigPreferences.removeFreeAdEndTime()
                return false
            }

            // 仍处于免广时间内
            return true
        }

    }

    /**
     * Stops any pending timer first, so at most one refresh is scheduled at a time. A missing or
     * zero refreshAdStrategyTime disables the periodic refresh. The lambda returned by schedule is
     * kept as the cancel handle.
     */
    @Synchronized
    fun startUpdateCountDown() {
        AdLog.log(logTag, "AdConfigRepository startCountDownForUpdateConfig")
        stopUpdateCountDown()
        val time = adsConfigEntity?.adRequestConfig?.refreshAdStrategyTime ?: 0
        if (time > 0) {
            refreshTask = TimerHelper().schedule(time * 1000L) {
                fetchAdConfig()
            }
        }
    }

    @Synchronized
    fun stopUpdateCountDown() {
        AdLog.log(logTag, "AdConfigRepository stopCountDownForUpdateConfig")
        // Invoking the handle cancels the pending fetch, and clearing it makes repeated calls
        // harmless.
        refreshTask?.invoke()
        refreshTask = null
    }

    fun fetchAdConfig() {
        AdLog.log(logTag, "AdConfigRepository getAdConfig")
        // Cancelled first so the timer cannot start a second fetch while this one is in flight.
        stopUpdateCountDown()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null response makes !! throw, and the catch below swallows it like any other
                // failure.
                val execute = getService().getAdStrategy(getFreeNovelType(),getAppsFlyerUid())!!
                if(execute.isOk()){
                    saveAdConfig(execute.body)
                }
            } catch (e:Throwable){
            }
            // Runs after both success and failure, so fetches keep repeating every
            // refreshAdStrategyTime seconds even after errors.
            startUpdateCountDown()
        }
    }

    /**
     * 上报激励视频免广结束并更新广告配置
     */
    fun reportFreeAdRewardFinish(placement :String) {
        AdLog.log(logTag, "AdConfigRepository reportFreeAdRewardFinish")
        // The periodic refresh is stopped here and restarted only on success; failures fall back
        // to scheduleRefresh, which retries the report after 60 s while an end time is still
        // stored.
        stopUpdateCountDown()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val execute = getService().reportRewardedAd(getFreeNovelType(),getAppsFlyerUid(),"rewarded",placement)!!
                if(execute.isOk()){
                    AdLog.log(AdConfigRepository.getLogTag(), "AdConfigRepository reportFreeAdRewardFinish ok 删除本地激励视频免广时间")
                    // The local window and placement are cleared only after the server accepts the
                    // report, and the body it returns becomes the new config.
                    AdConfigPreferences.removeFreeAdEndTime()
                    AdConfigPreferences.removeFreeAdPlacement()
                    saveAdConfig(execute.body)
                    startUpdateCountDown()
                }else{
                    scheduleRefresh()

                }
            } catch (e:Throwable){
                scheduleRefresh()
            }

        }
    }

    fun reportMisTouchClickFinish(adType: String,placement :String) {
        AdLog.log("误触", "AdConfigRepository reportMisTouchClickFinish $adType, $placement")
        // Does not touch the refresh timer; an OK body replaces the whole config through
        // saveAdConfig.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val execute = getService().reportAdMisTouch(getFreeNovelType(),getAppsFlyerUid(),adType,placement)!!
                AdLog.log("误触", "reportMisTouchClickFinish result = ${execute.body}")
                if(execute.isOk()){
                    AdLog.log("误触", "reportMisTouchClickFinish success")
                    saveAdConfig(execute.body)
                }
            }catch (e: Throwable){

            }

        }
    }

    fun getAppsFlyerUid(): String {
        // An empty string is sent when AppsFlyer has no UID yet.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()) ?: ""
    }
}
