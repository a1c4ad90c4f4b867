/*
 * A payment panel that sits inside the reading screen over a paid chapter and lets the reader buy
 * coins or a VIP product, then reloads that chapter's fee state when a payment finishes. Building
 * the view inflates the binding, sets up the inner recharge view, wires the pay button and
 * registers the view on the event bus, so clear() must run to unregister it. refreshView() and
 * bindRechargeView() fill the panel from the current fee result. Pay-result, share, ad and refresh
 * events lead to loadFeeInfo(), which updates readOrder and the price view and can download and
 * reopen the chapter. The remaining private methods send impression events for banners, pay
 * options and price tiers.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.AnalyticsHelper
import app.api.UserProfileApi
import banner.BannerManager
import events.EventHelper
import charge.AutoOrderManager
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoInreadViewBinding
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.EventShareResult
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.read.viewmode.ReadViewModel
import com.torbedor.read.kt.statistic.model.ClickOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowBookBrowserRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.ShowOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.ShowReadInviteBannerEventModel
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import fee.FeeHelper
import fee.ChapterFeeInfo as FeeOrderState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.PaymentManager
import tp.ReadFeeView as ReadBookView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import track.EventLogger
import bq.EventTracker

/**
 * The reading activity serves as the Context and supplies the helpers used here; chapterId is the
 * chapter this panel guards, and most handlers compare it with the activity's current chapter and
 * the fee helper's action chapter before doing any work.
 */
@SuppressLint("ViewConstructor")
class FeeRechargeView @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0, override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: FeeOrderState? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadBookView {
    /**
     * These three are computed on every read, not stored, so feeResultBean always reflects
     * readOrder as updated by loadFeeInfo().
     */
    val vipProductCashier: VipProductCashier?
        get() = binding.rechargeView.vipProductCashier
    val feeHtmlHelper: FeeHelper?
        get() = activityTxt.novelHelper
    val feeResultBean: FeeResultBean?
        get() = readOrder?.getFeeResult()

    /**
     * Set only by the recharge view's selection callback wired in setupCallbacks(); while it is
     * null the pay button does nothing.
     */
    private var selectedItem: CashierItemType? = null
    /**
     * Reset to false just before each payment starts, set to true by a status 0 pay result and
     * back to false by status 1.
     */
    var isRechargeSuccess: Boolean = false
    var readViewMode: ReadViewModel = ReadViewModel()
    /**
     * Key of the last tracked order banner, built as "url#id#chapterId"; a built key always
     * contains two '#', so the "" written by clear() never matches one and the next banner is
     * tracked again.
     */
    var lastTraceBannerInfo: String? = null
    /**
     * Filled from EventRetainPay; handleRetainPay() only acts while it is above 0.
     */
    var mBuiltInVoucherInstanceID: Int = 0

    /**
     * Declared before the init block, so the layout is inflated and attached to this
     * ConstraintLayout (attach flag true) before init uses binding.
     */
    var binding: RechargePriceInfoInreadViewBinding =
        RechargePriceInfoInreadViewBinding.inflate(activityTxt.layoutInflater, this, true)

    /**
     * Uses the activity's bookId2 rather than the bookId property, because the property may still
     * be null at this point.
     */
    init {
        binding.rechargeView.apply {
            setActivityBase(activityTxt)
            setBookId(activityTxt.bookId2.toString())
            initViews()
            loadRechargeData()
            setTraceShowInviteBannerEventModel { showInviteBanner(it) }
            loadActivityBanners()
        }
        setupCallbacks()
        // From here on this view receives events until clear() unregisters it.
        EventHelper.register(this)
    }

    fun setupCallbacks() {
        binding.rechargeView.setPayOnclick {
            // The whole pay flow depends on a selected tier; with nothing selected a tap is
            // ignored.
            selectedItem?.let { type ->
                feeHtmlHelper?.let { helper ->
                    AutoOrderManager.setAutoOrder(
                        activityTxt.bookId2,
                        activityTxt.novelHelper.isAutoBuy()
                    )
                    helper.setOrderBook(false, feeResultBean?.fee_info?.book_id)
                    helper.setOrderChapter(chapterId, null)
                    helper.setCouponKey(feeResultBean?.couponKey ?: "")
                }
                activityTxt.payHelper?.let { payHelper ->
                    isRechargeSuccess = false
                    payHelper.setCashierItem(type)
                    payHelper.setRechargeWay(binding.rechargeView.selectRechargeWay)
                    // Only ChargeBean and VipProductCashier items start a payment; any other
                    // CashierItemType reaches no branch.
                    when (type) {
                        is ChargeBean -> {
                            feeHtmlHelper?.payCharge(
                                readOrder,
                                type,
                                binding.rechargeView.selectRechargeWay,
                                binding.rechargeView.isUseVoucher(), false
                            )
                            AnalyticsHelper.setPaySource("orderPlugin")
                            AnalyticsHelper.setPayBookId(feeResultBean?.fee_info?.book_id.toString())
                            // The voucher is sent only when the voucher toggle is on: with the
                            // toggle on and mUseVoucherId 12 this is 12, with it off it is 0.
                            val voucherID =
                                if (binding.rechargeView.isUseVoucher())
                                    type.mUseVoucherId
                                else 0
                            // While the account is under review, payment is not started directly;
                            // it runs only from the reopen dialog's onSuccess, so closing the
                            // dialog any other way starts no payment.
                            if (CancelAccountViewModel.isUnderReview()) {
                                CancelAccountViewModel.showReopenDialog(activityTxt,
                                    APP.getString(R.string.reopen_account),
                                    APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                                    APP.getString(R.string.recharge), null,
                                    object : CancelAccountViewModel.ReopenCallback {
                                        override fun onSuccess() {
                                            payHelper.payment(
                                                voucherID,
                                                "orderPlugin",
                                                activityTxt?.bookId2.toString()
                                            )
                                        }
                                    })
                            } else {
                                payHelper.payment(
                                    voucherID,
                                    "orderPlugin",
                                    activityTxt?.bookId2.toString()
                                )
                            }
                        }

                        is VipProductCashier -> {
                            // The VIP branch starts the subscription first and then tells the fee
                            // helper which product was bought, reading the product id from
                            // selectedItem again.
                            payHelper.subscribeVip(
                                "1",
                                "orderPlugin",
                                activityTxt.bookId2.toString()
                            )
                            feeHtmlHelper?.payVip((selectedItem as VipProductCashier).productId)
                        }
                    }
                }
            }
        }

        binding.rechargeView.setSelectedRechargeItemCallback { selectedItem = it }
    }

    /**
     * readerOrder is used only by the order-banner tracking closure; the fee info shown comes from
     * the feeResultBean property, which follows readOrder.
     */
    fun bindRechargeView(
        readerOrder: FeeResultBean?,
        chapterId: Int,
        novelID: String
    ) {
        binding.rechargeView.apply {
            setActivityBase(this@FeeRechargeView.activityTxt)
            setChapterId(chapterId)
            setFeeInfo(this@FeeRechargeView.feeResultBean)
            // feeInfo is the recharge view's own copy set on the line before, and the price views
            // are built only when it is non-null.
            feeInfo?.let {
                initFeeInfo(it)
                setPriceInfoView(it)
            }
            // With no fee helper the switch starts checked; toggling it writes straight back to
            // the helper.
            initAutoBuy(this@FeeRechargeView.feeHtmlHelper?.isAutoBuy() ?: true) { checked ->
                this@FeeRechargeView.feeHtmlHelper?.setAutoBuy(checked)
            }
            setBookId(novelID)
            setFileName(this@FeeRechargeView.activityTxt.bookItem?.mFile ?: "0")
            setTraceShowPaymentCallBack {
                traceShowPayment(it)
            }
            // Banner impressions go through showOrderBanner(), which skips repeats; clicks are
            // tracked every time.
            setTraceShowOrderBannerEventModel { imgUrl, id ->
                readerOrder?.let { showOrderBanner(it, imgUrl, id) }
            }
            setTraceClickOrderBannerEventModel { imgUrl, id ->
                EventTracker.trackEvent(
                    ClickOrderBannerEventModel(
                        novelID,
                        imgUrl,
                        id
                    )
                )
            }
            setTraceShowLimitEventModel {
                traceGearLimit(it)
            }
        }

        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        // The dark overlay is shown only while the reader's night mode is enabled, and is
        // re-evaluated on each bind.
        binding.vMaskNight.visibility =
            if (ConfigMgr.getInstance().generalConfig.mEnableNight) View.VISIBLE else View.GONE

        refreshPrizeInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(event: EventCompleteTask) {
        binding.rechargeView.setTitleContentInPrize(event.receivePrize)
    }

    /**
     * The book and chapter arguments are not used; each showing reloads the price list and pay
     * ways and passes the current activity banner data to the invite section.
     */
    override fun onShowed(bookID: Int, chapterId: Int) {
        binding.rechargeView.refreshPriceList()
        binding.rechargeView.refreshRechargeWays()
        val priceInfoView = binding.rechargeView
        priceInfoView.notifyInvite(priceInfoView.mActivityBannersHelper?.bannerData())
    }

    override fun getView(): View {
        return this
    }

    override fun getViewType(): Int {
        return 4
    }

    /**
     * The theme is applied before binding, and a missing bookId is passed as "0".
     */
    override fun refreshView() {
        applyReadTheme()
        bindRechargeView(feeResultBean, chapterId, bookId ?: "0")
    }

    /**
     * Undoes the registration made in init; without this call the bus keeps delivering events to a
     * detached panel.
     */
    override fun clear() {
        EventHelper.unregister(this)
        binding.rechargeView.clear()
        lastTraceBannerInfo = ""
    }

    /**
     * For url "a.png", id "7" and chapter "12" the key is "a.png#7#12"; with no banner tracked yet
     * (null) the answer is false.
     */
    fun isSameBannerInfo(
        chapterId: String,
        url: String?,
        id: String?
    ): Boolean {
        val newInfo = "${url}#${id}#${chapterId}"
        return lastTraceBannerInfo?.let { it == newInfo } ?: false
    }

    // Touches below the price panel's top keep the parent and the reader from handling them.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both values are screen coordinates: with the container top at 900 and a touch at
                // 1200 the reader stops handling touches for this gesture, while a touch at 600
                // changes nothing.
                if (binding.rechargeView.containerViewY < ev.rawY) {
                    requestParentDisallowIntercept(true)
                    activityTxt.setTouchEnable(false)
                }
            }

            // The release branch does not check the position and always hands touches back, so
            // every gesture that blocked them also restores them.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                requestParentDisallowIntercept(false)
                activityTxt.setTouchEnable(true)
            }
        }
        // The event is always dispatched onward, so the panel's own children still get every
        // touch.
        return super.dispatchTouchEvent(ev)
    }


    private fun requestParentDisallowIntercept(disallow: Boolean = false) {
        parent?.requestDisallowInterceptTouchEvent(disallow)
    }

    /**
     * Asynchronous: the callback gets the fee result, and both the update and any download happen
     * later.
     */
    fun loadFeeInfo(notifyRefresh: Boolean = false) {
        activityTxt.feeInfoLoader.loadFeeInfo(
            activityTxt.bookId2.toString(), chapterId.toString(),
            "reloadFeeInfo"
        ) { result ->
            if (result != null && result.isOk) {
                // readOrder is changed only when the reader is still on this chapter; the price
                // view is always refreshed, on the main thread via runOnUiThread.
                result.body?.let { newFeeResultBean ->
                    if (activityTxt.currentChapterId == chapterId) {
                        readOrder?.updateFeeResult(newFeeResultBean)
                    }
                    activityTxt.runOnUiThread {
                        binding.rechargeView.setPriceInfoView(newFeeResultBean)
                    }
                    // A download starts only on a reload that asked for it, once the chapter no
                    // longer needs recharge, and only when this chapter is the action chapter, or
                    // auto-order is on for the book and this is the current chapter.
                    if (notifyRefresh && !newFeeResultBean.isNeedRecharge) {
                        if (chapterId == feeHtmlHelper?.getActionChapterId()
                            || (AutoOrderManager.isAutoOrder(activityTxt.bookId2)
                                    && chapterId == activityTxt.currentChapterId)
                        ) {
                            feeHtmlHelper?.getFeeDownloader()?.download(
                                chapterId,
                                newFeeResultBean.couponKey,
                                "reloadFeeInfo"
                            ) {
                                // After a successful download, if the reader is still on this
                                // chapter, jumpToChapter gets chapterId - 1 (chapter 12 passes
                                // 11).
                                if (it) {
                                    if (chapterId == activityTxt.currentChapterId) {
                                        activityTxt.jumpToChapter(chapterId - 1)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Leaves the title unchanged when the payment manager has no prize info.
     */
    fun refreshPrizeInfo() {
        PaymentManager.getInstance().getActivityPrizeInfo()
            ?.let { binding.rechargeView.setTitleContentInPrize(it.receivePrize) }
    }


    fun refreshRechargeTitle() {
        binding.rechargeView.setRechargeTitle(selectedItem)
    }

    fun isPriceInfoShowing(): Boolean = binding.rechargeView.isShowing()

    /**
     * Fetches the user profile asynchronously and shows the voucher amount only for a response
     * with code 0 and a non-null body.
     */
    fun loadUserVoucher() {
        UserProfileApi()
            .getUserInfo()
            .enqueue(object : Callback<Result<UserInfo>> {
                override fun onResponse(
                    call: Call<Result<UserInfo>>,
                    response: Response<Result<UserInfo>>
                ) {
                    val result = response.body()
                    if (result != null && result.code == 0) {
                        if (result.body != null) {
                            binding
                            val userInfo = result.body!!.toPersionalBean()
                            // The voucher view is updated 300 ms after the response arrives,
                            // posted on the app's current handler.
                            APP.getCurrHandler().postDelayed(
                                {
                                    binding.rechargeView
                                        .setVoucherView(userInfo.getVouncherAmount())
                                }, 300
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {}
            })
    }

    /**
     * Only status 0 and status 1 are handled; any other status leaves the panel unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        when (event.status) {
            0 -> {
                handleRetainPay()
                BannerManager.reset(16, 17)
                BannerManager.reset(16, 18)
                BannerManager.reset(16, 8)
                isRechargeSuccess = true
                // The reload asks for a download, so a paid chapter that is now unlocked can be
                // fetched and reopened.
                if (chapterId == feeHtmlHelper?.getActionChapterId() || chapterId == activityTxt.currentChapterId) {
                    loadFeeInfo(notifyRefresh = true)
                }
            }

            1 -> {
                isRechargeSuccess = false
            }
        }
    }

    /**
     * The delayed calls depend on their timing: the activity and prize data are requested at 6100
     * ms and the title reads the prize info at 7000 ms, 900 ms later. The saved time is the local
     * time of this call, formatted "yyyy-MM-dd HH:mm:ss". The voucher id is not cleared here, so
     * later status 0 results repeat this path until another EventRetainPay changes it.
     */
    fun handleRetainPay() {
        if (mBuiltInVoucherInstanceID > 0) {
            refreshRechargeTitle()
            APP.postDelay(
                {
                    LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
                    PaymentManager.getInstance().getActivityAndPrize()
                },
                6100L
            )
            APP.postDelay({ refreshPrizeInfo() }, 7000L)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val time = simpleDateFormat.format(Date())
            PaymentManager.getInstance().saveRetainPayTime(time)
            LOG.E(
                "retain",
                "onEventRetainPayTest  save simpdata: " + time + "  userName: " + Account.getInstance().userName
            )
        }
    }

    /**
     * Without a threadMode, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    fun onEventRetainPay(eventRetainPay: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead onEventRetainPay")
        mBuiltInVoucherInstanceID = eventRetainPay.builtInVoucherInstanceID
    }

    /**
     * Only status 0 reports a share to the fee helper for this chapter; the analytics event is
     * logged for every status.
     */
    @Subscribe
    fun onEventShareResult(event: EventShareResult) {
        if (event.status == 0) {
            feeHtmlHelper?.onShareSuccess(chapterId)
        }
        BEvent.firebaseEvent(
            "share_click", "share_click", event.status.toString(),
            event.type
        )
    }


    @Subscribe
    fun onEventNeedFeeInfo(event: EventNeedRefreshFeeInfo?) {
        // A null event logs "from" as "", and with no fee helper "actionChapter" is logged as the
        // text "null".
        val params = HashMap<String, String>()
        params["from"] = event?.from ?: ""
        params["c"] = chapterId.toString()
        params["txtChapter"] = activityTxt.currentChapterId.toString()
        params["actionChapter"] = feeHtmlHelper?.getActionChapterId().toString()
        EventLogger.log("read", "refreshFeeInfo", params)
        // The reload runs only when this panel's chapter is the action chapter or the one being
        // read.
        if (chapterId == feeHtmlHelper?.getActionChapterId() || chapterId == activityTxt.currentChapterId) {
            loadFeeInfo(notifyRefresh = true)
        }
    }

    /**
     * A rewarded-ad event reloads with notifyRefresh false, so readOrder and the price view update
     * but no download or chapter jump follows.
     */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        event?.let {
            if (it.isReaded) {
                if ((chapterId == feeHtmlHelper?.getActionChapterId()) || (chapterId == activityTxt.currentChapterId)) {
                    loadFeeInfo(false)
                }
            }
        }
    }

    /**
     * The colours follow the reading theme: a background of 0xFFF5F0E6 becomes "#fff5f0e6". The
     * lock icon gets the text colour with alpha "A6", vMask0 is the opaque background, and
     * vMask1's gradient fades from alpha "FF" to "00", so the page seems to fade into the panel.
     */
    fun applyReadTheme() {
        val renderConfig = activityTxt.readCore.renderConfig
        val style = activityTxt.themeHelper
        val background = "#" + Integer.toHexString(style.getBgColor(renderConfig))
        val textColor = Integer.toHexString(renderConfig.getTextColor())
        val colorFilter = style.getColorWithAlpha(textColor, "A6")
        try {
            binding.ivLock.setColorFilter(colorFilter)
            val colorStart =
                style.getColorWithAlpha(background, "FF");
            val colorEnd =
                style.getColorWithAlpha(background, "00");
            binding.vMask0.setBackgroundColor(colorStart);
            val drawable = binding.vMask1.background as GradientDrawable
            drawable.setColors(intArrayOf(colorStart, colorEnd))
        } catch (e: Exception) {
        }
    }

    /**
     * Tracks a banner impression at most once for the same image, id and chapter; the key is
     * stored only after the event is sent.
     */
    private fun showOrderBanner(
        feeResultBean: FeeResultBean?,
        imgUrl: String?, id: String
    ) {
        if (isSameBannerInfo(chapterId.toString(), imgUrl, id)) {
            return
        }
        // The book id falls back to 0 when the fee result or its book_id is missing.
        val bookID: Int =
            feeResultBean?.fee_info?.book_id?.toInt() ?: 0
        EventTracker.trackEvent(
            ShowOrderBannerEventModel(
                bookID,
                imgUrl ?: "",
                id
            )
        )
        lastTraceBannerInfo = "${imgUrl}#${id}#${chapterId}"
    }

    /**
     * Sends nothing unless the fee view is showing for this chapter, and sends nothing for a null
     * entry.
     */
    private fun showInviteBanner(
        it: InvitationEntry?,
    ) {
        if (feeHtmlHelper?.isFeeViewShowing(chapterId) != true) return
        LOG.D("traceShowInviteBanner-------->")
        if (it != null) {
            EventTracker.trackEvent(
                ShowReadInviteBannerEventModel(
                    activityTxt.bookId2.toString(),
                    it.isCashType
                )
            )
        }
    }


    /**
     * Runs only while the fee view for this chapter is showing and the selected pay way counts as
     * the default (36 is passed when none is selected). VIP reports "none"/"vip". Otherwise the
     * default tier is reported: with 3 items and defaultIndex 1 it reports items[1], while
     * defaultIndex 3 or -1 reports "none"/"none".
     */
    private fun traceShowPayment(it: FeeViewModel<RechargeListBean>) {
        if (feeHtmlHelper?.isFeeViewShowing(chapterId) != true) return
        if (ShowPayEvent.isDefaultPayWay(
                it.getSelectedWay()?.value?.way?.id ?: 36,
                it.getRechargeWays().value?.recharge_list
            )
        ) {
            if (it.isVip()) {
                EventTracker.trackEvent(
                    ShowPayEvent.getShowPayEvent(
                        "none", "vip",
                        "orderPlugin"
                    )
                )
            } else {
                it.getRechargeList()
                    .value?.let { value ->
                        (if (value.items.size > value.defaultIndex && value.defaultIndex >= 0) {
                            val chargeBean = value.items[value.defaultIndex]
                            EventTracker.trackEvent(
                                ShowPayEvent.getShowPayEvent(
                                    chargeBean.mDoloar.toString(), chargeBean.mFeeID,
                                    "orderPlugin"
                                )
                            )
                            chargeBean
                        } else {
                            EventTracker.trackEvent(
                                ShowPayEvent.getShowPayEvent(
                                    "none", "none", "orderPlugin"
                                )
                            )
                            Unit
                        })
                    } ?: runCatching {
                    EventTracker.trackEvent(
                        ShowPayEvent.getShowPayEvent(
                            "none", "none", "orderPlugin"
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends one event per recharge tier while this chapter's fee view is showing, marked
     * "time_limit" when the tier has a countdown above 0 and "normal" otherwise.
     */
    private fun traceGearLimit(it: FeeViewModel<RechargeListBean>) {
        if (feeHtmlHelper?.isFeeViewShowing(chapterId) != true) return
        LOG.E("traceShowGearLimit", "traceShowGearLimit")
        val chargeList = it.getRechargeList().value?.items
        chargeList!!.forEachIndexed { index, chargeBean ->
            var coins = chargeBean.mCoin
            val gifts = chargeBean.mGifts
            // Coins include only the first gift: a tier of 500 coins with gifts of 50 and 20
            // counts as 550.
            if (gifts != null && gifts.size > 0) coins += chargeBean.mGifts[0].mCoin
            // For an amount of 4.99, 550 coins and a display voucher of 2.0 the label is
            // "4.99_550" followed by the icoins string, then "_2" followed by the fee_vouchers
            // string.
            val price =
                "${chargeBean.mAmount}_${coins}${
                    APP.getString(R.string.icoins)
                }_${chargeBean.mDisplayVoucher.toInt()}${
                    APP.getString(R.string.fee_vouchers)
                }"
            val feeID = chargeBean.mID
            if (chargeBean.mCountDown > 0) {
                EventTracker.trackEvent(
                    ShowBookBrowserRechargeGearLimitEventModel(
                        price,
                        index, feeID, "time_limit"
                    )
                )
            } else {
                EventTracker.trackEvent(
                    ShowBookBrowserRechargeGearLimitEventModel(
                        price, index,
                        feeID, "normal"
                    )
                )
            }
        }
    }

}
