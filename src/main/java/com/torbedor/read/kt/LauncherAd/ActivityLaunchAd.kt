/*
 * Runs a full-screen launch ad. onCreate registers for events and calls initCommendView, which
 * inflates one of two layouts based on display width, shows the welcome look, and starts a 50 ms
 * polling timer. The timer, or an EventLaunchCache event, leads to showAd or showCachedAd. showAd
 * sends the ad to showNormalAd for the wide layout or showSmallAd for the narrow one. Each fills
 * the views, reports a show event, wires the skip and content clicks, and starts the skip
 * countdown. Every exit goes through finish, and the two timers and TsUtil.time are the state that
 * these paths share.
 */
package com.torbedor.read.kt.LauncherAd

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import splash.SplashAdManager

import bq.EventTracker
import bq.TechEventTracker

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.TsUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SplashCommendDialogBigLayoutBinding
import com.torbedor.read.databinding.SplashCommendDialogLayoutBinding
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.statistic.model.ClickContentEventModel
import com.torbedor.read.kt.statistic.model.ClickSkipEventModel
import com.torbedor.read.kt.statistic.model.ShowContentEventModel
import com.torbedor.read.kt.statistic.model.StartAppAdEventModel

import urlutil.UrlParamHelper

import router.UrlRouter

import helper.ShakeBookHelper

import events.EventHelper

import pm.DateUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Exactly one of binding and bindingBig is inflated per instance, chosen by isWideScreen; code
 * that touches the other one must be guarded with isInitialized.
 */
class ActivityLaunchAd : FragmentActivityBase() {

    var isShowGoogleAd = false
    /**
     * Narrow-screen layout, inflated only when isWideScreen is false; it is read by showSmallAd
     * and showDefaultWelcome.
     */
    lateinit var binding: SplashCommendDialogLayoutBinding
    lateinit var bindingBig: SplashCommendDialogBigLayoutBinding
    /**
     * Polling timer created in initCommendView. Cancelling it stops both the ticks and its
     * onFinish call to showCachedAd.
     */
    var timeoutTimer: CountDownTimer? = null

    private var remainingSeconds: Long = 0 // 剩余秒数 开屏显示时间

    /**
     * Visible skip countdown. The skip and content click handlers and onDestroy cancel and null
     * it, so its onFinish cannot call finish a second time.
     */
    var skipTimer: CountDownTimer? = null

    /**
     * Overrides the base-class switch to false for this activity.
     */
    override fun isEnableLaunchAd(): Boolean {
        return false
    }

    // 在 startCountdown 方法中启动计时器
    fun startCountdown(seconds: Long, timeView: TextView) {
        // Cancels any earlier countdown first, so a second call does not leave two timers that
        // would each call finish.
        skipTimer?.cancel()
        skipTimer = null

        timeView.visibility = View.VISIBLE

        // 创建一个 seconds 秒的倒计时，每秒更新一次UI
        skipTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick arrives with just under seconds * 1000 ms left; for 5 seconds,
                // 4999 / 1000 + 1 shows 5.
                // The display then counts down to 1, and onFinish covers 0.
                remainingSeconds =
                    (millisUntilFinished / 1000) + 1 // millisUntilFinished 是剩余的毫秒数，所以我们将其转换为秒,由于从1秒开始倒数，我们加上1
                timeView.text = "$remainingSeconds"
            }

            override fun onFinish() {
                remainingSeconds = 0 // 当计时结束时，剩余秒数为0
                // TsUtil.time is the base for event_time in the show and skip events, so it is
                // refreshed on every exit path.
                TsUtil.time = DateUtil.now() // 当计时器为到时跳转时，记录当前的时间戳
                // Calls the overridden finish below, so a timed-out ad still takes the recent-book
                // and fade-transition steps.
                finish()
            }
        }
        // Started right after creation; a seconds value of 0 or less gives a timer whose onFinish
        // closes the screen at once.
        skipTimer!!.start()
    }


    // 判断设备是大屏还是小屏
    fun isWideScreen(): Boolean {
        // For example, a width of 1080 or 1440 selects the big layout, while 720 selects the small
        // one.
        val screenSize = DeviceInfor.DisplayWidth()
        return screenSize >= 1080 //  阈值：1080像素
    }


    fun openBookReader(bookId: Int) {
        val sb: StringBuilder = StringBuilder("native://trialread?id=")
            .append(bookId)
        sb.append("&requestCode=12290")
        if (!DBAdapter.getInstance().isBookOnShelf(bookId)) {
            sb.append("&chapterid=1")
        }

        UrlRouter.openUrl(sb.toString(), "RecBookSheet")

    }

    /**
     * super.finish runs first, then a recent book may be opened. The flag is cleared before the
     * book opens, so the book opens at most once. The saved id defaults to -1 when the key is
     * missing.
     */
    override fun finish() {
        super.finish()
        if (SplashAdManager.isOpenRecentBook()) {
            SplashAdManager.setOpenRecentBook(false)
            val shake_sort_rencent_book =
                SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1L)

            ShakeBookHelper.openBook(
                this,
                DBAdapter.getInstance().queryBookWithHolder(shake_sort_rencent_book.toLong())
            )


        }
        // The fade transition is applied on every exit path, since the skip, content click,
        // countdown end and cache failure all call this method.
        Util.overridePendingTransition(this, R.anim.push_alpha_in, R.anim.push_alpha_out);
    }


    companion object {
        const val KEY_IS_SHOW_GOOGLE_AD = "is_show_google_ad"
    }

    /**
     * Fills the narrow layout for one ad and starts the skip countdown. It does nothing if the
     * narrow binding was never inflated, which happens when initCommendView chose the big layout.
     */
    fun showSmallAd(model: AdOpenScreeConfigModelV2) {
        if (!this::binding.isInitialized) return
        binding.spashCommendLayout.visibility = View.GONE
        LOG.E("LaunchScreen", "开始ui....")
        // The start event is reported each time this method runs, before any id checks.
        EventTracker.trackEvent(StartAppAdEventModel())

        binding.spashCommendLayout.visibility = View.VISIBLE

        binding.bottomStartBook.visibility = View.VISIBLE
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The width becomes the screen width, and the
        // height applied is the 96 dp set just below.
        val mlp = LinearLayout.LayoutParams(
            -1,
            -2
        )
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width //获取屏幕宽
        mlp.width = width
        mlp.height = width * 84 / 240
        mlp.height =
            Util.dipToPixel(APP.getAppContext(), 96)
        binding.bottomStartBook.layoutParams = mlp
        // Both specs are UNSPECIFIED, so the measure call gives the description view's natural
        // height with no limit.
        val w =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.tvBookDesc.measure(w, h)
        val measuredHeight = binding.tvBookDesc.measuredHeight
        // The space left for the main image is the display height minus 518 dp. It sets the
        // description line limit and the image height below.
        val max = DeviceInfor.DisplayHeight() - Util.dipToPixel(
            APP.getAppContext(),
            518
        )

        val maxLine = 3
        val lines: Int
        if (measuredHeight > 0) {
            // The line limit scales lineCount by max over the measured height, capped at 3. For
            // example, 2 lines, max 600 and measured height 100 give 12, which becomes 3. A
            // measured height of 0 skips the division and uses 3.
            val calculated = (binding.tvBookDesc.lineCount * max / measuredHeight)
            lines = if (calculated <= maxLine) calculated else maxLine
        } else {
            lines = maxLine
        }
        binding.tvBookDesc.maxLines = lines
        var imgUrl = model.bookImgUrl
        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        // The cover is looked up by the hash of bookImgUrl at 150 x 200 dp. If the lookup returns
        // null, the image view is left as it was.
        var bitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl),
            Util.dipToPixel(
                APP.getAppContext(),
                150
            ), Util.dipToPixel(
                APP.getAppContext(),
                200
            )
        )
        if (bitmap != null) {
            binding.ivBookBg.setImageBitmap(bitmap)
        }
        binding.tvBookName.text = model.bookName
        binding.tvBookDesc.text = model.desc
        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)
        // The show event is sent only when adId and adType are both non-null; the skip and content
        // events below have no such check.
        if (model.adId != null && model.adType != null) {
            val adid = model.adId

            val imgid = model.imgUrlId
            val bookid = model.bookId

            // 构建广告ID
            val adIdString =
                if ("operation" == model.adType) "${model.adId}" else "${model.adId}_${model.imgUrlId}_${model.bookId}"

            // 触发展示内容事件
            val showContentEvent = ShowContentEventModel(adIdString, model.adType).apply {
                // The show event's time is TsUtil.time as it stands when the ad appears.
                event_time = TsUtil.time.toString()

            }

            EventTracker.trackEvent(showContentEvent)

        }
        // Skip stops the countdown first, reports the skip, refreshes TsUtil.time and then
        // finishes.
        binding.tvSkipLayout.setOnClickListener { v: View? ->
            if (skipTimer != null) {
                skipTimer!!.cancel()
                skipTimer = null
            }

            // 构建广告ID
            val adIdString =
                if ("operation" == model.adType) "${model.adId}" else "${model.adId}_${model.imgUrlId}_${model.bookId}"

            val clickSkipEvent = ClickSkipEventModel(adIdString, model.adType).apply {
                // The skip event's time is one above the TsUtil.time that the show event used.
                event_time = (TsUtil.time + 1).toString()

            }
            EventTracker.trackEvent(clickSkipEvent)

            TsUtil.time = DateUtil.now()
            finish()
        }
        binding.ivSpashCommend.setOnClickListener { v: View? ->
            if (skipTimer != null) {
                skipTimer!!.cancel()
                skipTimer = null
            }

            // 构建广告ID
            val adIdString =
                if ("operation" == model.adType) "${model.adId}" else "${model.adId}_${model.imgUrlId}_${model.bookId}"
            EventTracker.trackEvent(ClickContentEventModel(adIdString, model.adType))

            // A non-empty url gets the source and subSource parameters after whatever paramBuilder
            // returns for it. For example, adId 7 gives
            // source=operationPosition&subSource=start_7. An empty or null url is passed on
            // unchanged.
            var url = model.url
            if (!TextUtils.isEmpty(url)) {
                url = url + UrlParamHelper.paramBuilder(url)
                    .append("source=operationPosition")
                    .append("&subSource=start_${model.adId}")
            }
            // Operation ads route to their url; any other type opens its book through
            // openBookReader. Unlike the skip path, this path does not refresh TsUtil.time.
            if ("operation" == model.adType) {
                UrlRouter.openUrl(url, "");

            } else {
                openBookReader(model.bookId.toInt())
            }
            finish()
        }
        imgUrl = model.imgUrl
        LOG.E("LaunchScreen", "it.imgUrl: " + model.imgUrl)

        // The main image is looked up at the full display width and the max height computed above.
        bitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl),
            DeviceInfor.DisplayWidth(), max
        )
        if (bitmap != null) {
            binding.ivSpashCommend.setImageBitmap(bitmap)
        }
        // White replaces the welcome background that showDefaultWelcome set.
        binding.root.setBackground(ContextCompat.getDrawable(this, R.color.white))
        val visibleTimeout = SplashAdManager.getSplashTimeout()
        val skipTimeView = binding.tvSkipTime

        // getSplashTimeout is taken as seconds here, because startCountdown multiplies it by 1000.
        startCountdown(visibleTimeout.toLong(), skipTimeView)

        // Operation ads hide the book cover, name, description and read view; other ad types show
        // them.
        if ("operation" == model.adType) {
            binding.ivBookBg.visibility = View.GONE
            binding.tvBookName.visibility = View.GONE
            binding.tvBookDesc.visibility = View.GONE
            binding.readView.visibility = View.GONE

        } else {
            binding.ivBookBg.visibility = View.VISIBLE
            binding.tvBookName.visibility = View.VISIBLE
            binding.tvBookDesc.visibility = View.VISIBLE
            binding.readView.visibility = View.VISIBLE
        }

        // When getNetType reports -1, the stored key_op_ad_current string is cleared.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1
        ) {
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }
    }

    /**
     * Must run before showDefaultWelcome and before any showAd call, because it is what
     * initializes one of the two lateinit bindings.
     */
    fun initCommendView() {
        LOG.E("LaunchScreen", "initCommendView")
        if (isWideScreen()) {
            bindingBig = SplashCommendDialogBigLayoutBinding.inflate(layoutInflater)
            setContentView(bindingBig.root)
        } else {
            binding = SplashCommendDialogLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }

        // 等待显示广告的UI
        // !!!! 需要先显示默认欢迎页一致
        showDefaultWelcome()

        // 启动计时器
        val loadGoogleAdTimeoutInterval =
            SplashAdManager.getLoadGoogleAdTimeout() * 1000L


        // Polls every 50 ms for getLoadGoogleAdTimeout seconds. For example, 3 gives 3000 ms, or
        // about 60 checks. If no ad is shown in that time, onFinish falls back to showCachedAd.
        timeoutTimer = object : CountDownTimer(loadGoogleAdTimeoutInterval, 50L) {

            override fun onFinish() {
                LOG.E("LaunchScreen", "轮询超时 showCacheAdData（）")
                showCachedAd()
            }

            override fun onTick(millisUntilFinished: Long) {

                // A tick does nothing until there is a current ad whose image is ready. The ad
                // check is reported on every tick that finds a current ad, even when its image is
                // not ready.
                if (SplashAdManager.getCurrentAd() != null) {
                    if (SplashAdManager.getCurrentAd() != null) {
                        TechEventTracker.trackInfo("ad", "ad_screen_show_check", null)
                    }

                    // 如果检测到图片已经下载, 可以显示广告了
                    if (SplashAdManager.isImageReady(SplashAdManager.getCurrentAd()!!)) {
                        LOG.E("LaunchScreen", "倒计时中，显示当前的")

                        val currentScreenInfoMap = HashMap<String, String?>()
                        currentScreenInfoMap["s"] =
                            SplashAdManager.getCurrentAd()?.adType
                        currentScreenInfoMap["i"] =
                            SplashAdManager.getCurrentAd()?.adId

                        TechEventTracker.trackInfo(
                            "ad",
                            "ad_screen_show_network",
                            currentScreenInfoMap
                        )
                        showAd(SplashAdManager.getCurrentAd()!!)

                        // Null types and ids are sent as empty strings, so the init report always
                        // has all four keys.
                        val param = HashMap<String, String?>()

                        if (SplashAdManager.getCurrentAd()?.adType != null) {
                            param["cs"] =
                                SplashAdManager.getCurrentAd()?.adType
                        } else {
                            param["cs"] = ""
                        }

                        if (SplashAdManager.getCurrentAd()?.adId != null) {
                            param["ci"] =
                                SplashAdManager.getCurrentAd()?.adId
                        } else {
                            param["ci"] = ""
                        }
                        if (SplashAdManager.getNextAd()?.adType != null) {
                            param["ns"] =
                                SplashAdManager.getNextAd()?.adType
                        } else {
                            param["ns"] = ""
                        }

                        if (SplashAdManager.getNextAd()?.adId != null) {
                            param["ni"] =
                                SplashAdManager.getNextAd()?.adId
                        } else {
                            param["ni"] = ""
                        }


                        // 上报当前广告（cs、ci）与下一个广告（ns、ni）的类型和id

                        TechEventTracker.trackInfo(
                            "ad",
                            "ad_screen_show_init",
                            param
                        )
                        // Cancelling from inside onTick also stops onFinish, so showCachedAd does
                        // not run after this ad is shown.
                        this.cancel()
                    }
                }

            }
        }
        timeoutTimer?.start()
    }

    /**
     * Uses the same width test as initCommendView, so it picks the method whose binding was
     * inflated.
     */
    fun showAd(adInfo: AdOpenScreeConfigModelV2) {
        if (isWideScreen()) {
            LOG.E("LaunchScreen", "showAd() initNormalUI()")
            showNormalAd(adInfo)
        } else {
            LOG.E("LaunchScreen", "showAd() initSmallUI()")
            showSmallAd(adInfo)


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate runs; the status bar is set up below through SystemBarUtil
        // instead.
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)

        // Registration lets onEventLaunchCache receive EventLaunchCache on the main thread;
        // onDestroy removes it.
        EventHelper.register(this);

        // 状态栏初始化
        SystemBarUtil.initMainStatusBar(this)
        LOG.E("LaunchScreen", "activityLaunchAd()")
        // The layout, welcome view and polling timer are all set up in onCreate, so polling begins
        // as soon as the activity is created.
        initCommendView()
    }


    override fun onStart() {
        super.onStart()
    }

    /**
     * If a current ad exists when this runs, it is shown even though the pending ad was logged.
     * Otherwise the pending ad is shown if its image is ready. If there is no pending ad, or its
     * image is missing, the cannot_show report is sent and the screen finishes.
     */
    fun showCachedAd() {
        LOG.E("LaunchScreen", "显示缓存中的广告")

        val cachedAd = SplashAdManager.getPendingAd()

        if (cachedAd != null) {
            // The operation or fallback result only picks a log message; the steps after it are
            // the same for both.
            if (SplashAdManager.isOperationAd(cachedAd)) {
                LOG.E("LaunchScreen", "运营广告")
            } else {
                LOG.E("LaunchScreen", "兜底广告")
            }

            val param = HashMap<String, String?>()

            param["s"] = cachedAd.adType
            param["i"] = cachedAd.adId

            // The cache report uses the pending ad's type and id even when the current ad is the
            // one shown next.
            TechEventTracker.trackInfo("ad", "ad_screen_show_cache", param)
            if (SplashAdManager.getCurrentAd() != null) {
                showAd(SplashAdManager.getCurrentAd()!!)
                return
            }

            if (SplashAdManager.isImageReady(cachedAd)) {

                LOG.E("LaunchScreen", "缓存中的有数据， 图片已下载完成，展示广告")
                showAd(cachedAd)

            } else {
                val param = HashMap<String, String?>()

                param["t"] = "none"
                TechEventTracker.trackInfo(
                    "ad",
                    "ad_screen_cannot_show",
                    param
                )
                if (SplashAdManager.getCurrentAd() != null) {
                    showAd(SplashAdManager.getCurrentAd()!!)

                }

                LOG.E(
                    "LaunchScreen",
                    "缓存中的有数据， 但图片没有下载完成"
                )
                finish()
            }
        } else {
            // Both failure reports carry t=none.
            val param = HashMap<String, String?>()

            param["t"] = "none"
            TechEventTracker.trackInfo("ad", "ad_screen_cannot_show", param)
            LOG.E("LaunchScreen", "缓存中的没有数据")
            // 如果没有有效的缓存广告，直接跳转
            finish()
        }
    }

    /**
     * Gives the chosen layout the welcome background and hides every ad view, so nothing shows
     * until an ad is ready. It reads only the binding that isWideScreen selects.
     */
    fun showDefaultWelcome() {
        LOG.E(
            "LaunchScreen",
            "waitRequestAdUI 需要先显示默认欢迎页一致"
        )
        if (isWideScreen()) {
            // 使用大屏幕布局
            bindingBig.root.setBackground(
                ContextCompat.getDrawable(
                    this, R.drawable.welcome_theme_bg
                )
            )
            bindingBig.ivBookBg.visibility = View.GONE
            bindingBig.tvBookName.visibility = View.GONE
            bindingBig.tvBookDesc.visibility = View.GONE
            bindingBig.readView.visibility = View.GONE
            bindingBig.bottomStartBook.visibility = View.GONE
            bindingBig.spashCommendLayout.visibility = View.GONE
        } else {
            // 使用小屏幕布局
            binding.root.setBackground(
                ContextCompat.getDrawable(
                    this, R.drawable.welcome_theme_bg
                )
            )
            binding.ivBookBg.visibility = View.GONE
            binding.tvBookName.visibility = View.GONE
            binding.tvBookDesc.visibility = View.GONE
            binding.readView.visibility = View.GONE
            binding.bottomStartBook.visibility = View.GONE
            binding.spashCommendLayout.visibility = View.GONE
        }
    }

    /**
     * Both timers are cancelled, so neither finish nor showCachedAd can run from a timer callback
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        EventHelper.unregister(this);

        skipTimer?.cancel()
        skipTimer = null

        timeoutTimer?.cancel()
        timeoutTimer = null
        super.onDestroy()
    }


    /**
     * Cancels polling first, so its onFinish cannot call showCachedAd a second time. It then shows
     * the cached ad and clears key_op_ad_current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLaunchCache(event: EventLaunchCache) {
        timeoutTimer?.cancel()
        timeoutTimer = null
        showCachedAd()
        SPHelperTemp.getInstance().setString("key_op_ad_current", null)
    }

    /**
     * Does the same work as showSmallAd on the wide layout, with three differences: the
     * description has no line cap, the skip event is sent only when adType is non-null, and the
     * main image is loaded at a fixed 960 x 1300.
     */
    fun showNormalAd(model: AdOpenScreeConfigModelV2) {
        if (!this::bindingBig.isInitialized) return
        LOG.E("LaunchScreen", "开始ui initNormalUI....")
        EventTracker.trackEvent(StartAppAdEventModel())

        bindingBig.spashCommendLayout.visibility = View.VISIBLE
        bindingBig.bottomStartBook.visibility = View.VISIBLE


        val mlp = LinearLayout.LayoutParams(
            -1,
            -2
        )
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width //获取屏幕宽
        mlp.width = width
        mlp.height = width * 84 / 240
        mlp.height =
            Util.dipToPixel(APP.getAppContext(), 96)
        bindingBig.bottomStartBook.layoutParams = mlp
        var imgUrl = model.bookImgUrl
        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        var bitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl),
            Util.dipToPixel(
                APP.getAppContext(),
                150
            ), Util.dipToPixel(
                APP.getAppContext(),
                200
            )
        )
        if (bitmap != null) {
            bindingBig.ivBookBg.setImageBitmap(bitmap)
        }
        bindingBig.tvBookName.text = model.bookName
        bindingBig.tvBookDesc.text = model.desc
        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)
        if (model.adId != null && model.adType != null) {
            val adid = model.adId

            val imgid = model.imgUrlId
            val bookid = model.bookId
            // 构建广告ID
            val adIdString =
                if ("operation" == model.adType) "${model.adId}" else "${model.adId}_${model.imgUrlId}_${model.bookId}"

            // 触发展示内容事件
            val showContentEvent = ShowContentEventModel(adIdString, model.adType).apply {
                event_time = TsUtil.time.toString()

            }

            EventTracker.trackEvent(showContentEvent)

        }
        bindingBig.tvSkipLayout.setOnClickListener { v: View? ->
            if (skipTimer != null) {
                skipTimer!!.cancel()
                skipTimer = null
            }
            // With a null adType, skip still stops the countdown, refreshes TsUtil.time and
            // finishes, but sends no skip event.
            if (model.adType != null) {
                // 构建广告ID
                val adIdString =
                    if ("operation" == model.adType) "${model.adId}" else "${model.adId}_${model.imgUrlId}_${model.bookId}"

                val clickSkipEvent = ClickSkipEventModel(adIdString, model.adType).apply {
                    event_time = (TsUtil.time + 1).toString()
                }
                EventTracker.trackEvent(clickSkipEvent)
            }



            TsUtil.time = DateUtil.now()
            finish()
        }
        bindingBig.ivSpashCommend.setOnClickListener { v: View? ->
            if (skipTimer != null) {
                skipTimer!!.cancel()
                skipTimer = null
            }

            // 构建广告ID
            val adIdString =
                if ("operation" == model.adType) "${model.adId}" else "${model.adId}_${model.imgUrlId}_${model.bookId}"

            EventTracker.trackEvent(
                ClickContentEventModel(
                    adIdString, model.adType
                )
            )
            var url = model.url
            if (!TextUtils.isEmpty(url)) {
                url = url + UrlParamHelper.paramBuilder(url)
                    .append("source=operationPosition")
                    .append("&subSource=start_${model.adId}")
            }
            if ("operation" == model.adType) {
                UrlRouter.openUrl(url, "");

            } else {
                openBookReader(model.bookId.toInt())
            }
            finish()
        }
        // 计算结果未被使用，图片按固定尺寸加载
        val mainWindowSplashHeight =
            DeviceInfor.DisplayHeight() - Util.dipToPixel(
                APP.getAppContext(),
                518
            )
        imgUrl = model.imgUrl
        LOG.E("LaunchScreen", "it.imgUrl: " + model.imgUrl)

        // Unlike the narrow layout, the main image size here is fixed and does not depend on the
        // display height.
        bitmap = VolleyLoader.getInstance().get(
            FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl),
            960, 1300
        )
        if (bitmap != null) {
            bindingBig.ivSpashCommend.setImageBitmap(bitmap)
        }
        bindingBig.root.setBackground(ContextCompat.getDrawable(this, R.color.white))
        // 更新 bindingBig 按钮的倒计时
        val visibleTimeout = SplashAdManager.getSplashTimeout()
        // The wide layout shows the countdown in its skipTime view, whereas the narrow layout uses
        // tvSkipTime.
        val skipTimeView = bindingBig.skipTime


        startCountdown(visibleTimeout.toLong(), skipTimeView)

        if ("operation" == model.adType) {
            bindingBig.ivBookBg.visibility = View.GONE
            bindingBig.tvBookName.visibility = View.GONE
            bindingBig.tvBookDesc.visibility = View.GONE
            bindingBig.readView.visibility = View.GONE

        } else {
            bindingBig.ivBookBg.visibility = View.VISIBLE
            bindingBig.tvBookName.visibility = View.VISIBLE
            bindingBig.tvBookDesc.visibility = View.VISIBLE
            bindingBig.readView.visibility = View.VISIBLE
        }


        // Same as the narrow layout: when getNetType reports -1, key_op_ad_current is cleared.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1
        ) {
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }


    }
}
