/*
 * Holds the payment state behind a chapter purchase panel in the reader and turns that state into
 * display text and analytics events. Two guarded coroutine loads fetch data from the repository:
 * one loads the pay-way list and its first entry as the selected way, and one loads the recharge
 * options that are posted to the base class LiveData as T. The way list and the selected way live
 * in LiveData, while selectedWays, cachedWayList and cachedMode hold the state that
 * getAvailableWays reads to decide which ways to offer. The panel binding, the current order and
 * the host activity are passed in when events are built, and the finished events go to
 * EventTracker.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bq.EventTracker
import statistic.EventParams
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadPageReChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.io.File
import fee.FeeHelper
import fee.ChapterFeeInfo
import pm.DateUtil
import app.recharge.RechargeRepository
import app.api.NewUserRechargeManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * T is the type that loadPayWays and loadRechargeList post into the base LiveData through
 * unchecked casts, so the observer must expect the repository's body type.
 */
class FeeViewModel<T : Any?> : BaseViewModel<T, RechargeRepository>() {

    var sourceName: String = ""

    /**
     * The order behind the tracking methods; both track methods do nothing while this is null or
     * has no fee info.
     */
    var readerOrder: ChapterFeeInfo? = null

    val wayListLiveData = MutableLiveData<RechargeWayListV2Wrap?>()
    val selectedWayLiveData = MutableLiveData<RechargeWayWrapV2?>()

    // Guards against concurrent requests for the pay way list and the recharge list
    private val wayLoading = AtomicBoolean(false)
    private val chargeLoading = AtomicBoolean(false)

    // Pay ways shown when the show type is 2, at most three entries
    var selectedWays = ArrayList<RechargeWayWrapV2>()

    /**
     * Filled only by fail(), with one entry whose way id is 36; getAvailableWays returns it when
     * cachedMode is set.
     */
    var cachedWayList: List<RechargeWayWrapV2>? = null
    /**
     * Sent as a string both to the way-list request and in the read events.
     */
    var readType: Int = 0

    // When set, only the cached Google Pay list is offered
    var cachedMode: Boolean = false

    /**
     * Reset to false when a way list loads, and set to true only when selectWay picks a way that
     * differs from the current selection.
     */
    var isSelectionChanged: Boolean = false
    /**
     * Reported as icoins_price by trackReChargeEvent; trackChargeClick uses its realPayPrice
     * argument instead.
     */
    var price: Int = 0

    override fun createRepository(): RechargeRepository {
        return RechargeRepository()
    }

    fun getShowType(): Int {
        // With no list loaded the show type falls back to 2, so the three-entry selectedWays mode
        // applies by default.
        return wayListLiveData.value?.show_type ?: 2
    }

    fun getSelectedWay(): RechargeWayWrapV2? = selectedWayLiveData.value

    /**
     * Returns the render config's background color unless a background image is used, in which
     * case it takes the helper's image color; when that color is still 0 it asks the helper to
     * refresh and returns the plain background color for this call.
     */
    fun resolveBookPrice(activityTxt: Activity_BookBrowser_TXT, renderConfig: RenderConfig): Int {
        var bookPrice = renderConfig.getBgColor()
        if (renderConfig.isUseBgImage()) {
            if (activityTxt.mReaderHelper.getImageBgColor() != 0) {
                bookPrice = activityTxt.mReaderHelper.getImageBgColor()
            } else {
                activityTxt.mReaderHelper.refreshImageBgColor()
            }
        }
        return bookPrice
    }

    fun isWaySelected(wayWrap: RechargeWayWrapV2?): Boolean {
        return if (wayWrap == null) {
            false
        } else if (cachedMode) {
            // In cached mode the current selection is ignored and only the way with id 36 counts
            // as selected, which matches the single entry built by fail().
            wayWrap.way.id == 36
        } else {
            wayWrap == selectedWayLiveData.value
        }
    }

    fun fail() {
        // Replaces any cached list with one entry but leaves cachedMode unchanged, so the list is
        // only offered once cachedMode is set.
        cachedWayList = listOf(RechargeWayWrapV2(RechargeWayV2(0, 36, "GooglePay", 0, "", ""), 1, R.drawable.topup_type_googlepay))
    }

    fun loadWayList(forceRefresh: Boolean): MutableLiveData<RechargeWayListV2Wrap?> {
        // Only one way-list request runs at a time; a call made while one is pending starts
        // nothing and just returns the same LiveData.
        if (wayLoading.compareAndSet(false, true)) {
            viewModelScope.launch {
                try {
                    val result = this@FeeViewModel.getRepository().fetchRechargeWayList(forceRefresh, readType.toString())
                    if (result != null) {
                        this@FeeViewModel.wayListLiveData.postValue(result)
                        this@FeeViewModel.isSelectionChanged = false
                        // Postings are applied later on the main thread, so readers of .value
                        // right after this call still see the old list; a null or empty
                        // recharge_list throws here and reaches the catch, which then posts null
                        // after the result.
                        this@FeeViewModel.selectedWayLiveData.postValue(result.recharge_list!![0])
                    } else {
                        this@FeeViewModel.wayListLiveData.postValue(null as RechargeWayListV2Wrap?)
                    }
                    // The flag is cleared on every path; if it were left set, no later call could
                    // load the list again.
                    this@FeeViewModel.wayLoading.set(false)
                } catch (throwable: Throwable) {
                    traceReadFailEvent("request_charge_way_fail", this@FeeViewModel.readType.toString(), null, "0", "0", Log.getStackTraceString(throwable))
                    this@FeeViewModel.wayListLiveData.postValue(null as RechargeWayListV2Wrap?)
                    this@FeeViewModel.wayLoading.set(false)
                }
            }
        }
        return this.wayListLiveData
    }

    /**
     * Adds the top-up card bonus and any active new-user amount to the base vouchers; for example
     * iVouchers 10, mUseVoucherPrice 0.5 and iCoins 100 with the card checked give 10 + 50 = 60,
     * with the product truncated by toInt.
     */
    fun calculateVouchers(bean: ChargeBean, isTopupCardChecked: Boolean): Int {
        var vouchers = bean.iVouchers
        if (isTopupCardChecked && bean.canUserTopUpCard()) {
            vouchers += (bean.mUseVoucherPrice * bean.iCoins).toInt()
        }
        val newManager = NewUserRechargeManager
        if (newManager.isActive()) {
            vouchers += newManager.getAmount()
        }
        return vouchers
    }

    // Rounds the discounted price down to a multiple of 6
    fun roundPriceByDiscount(price: Int, discount: Float): Int {
        val raw = (price * discount).toInt()
        // For example price 100 and discount 0.75 give raw 75, and 75 - 75 % 6 = 72.
        return raw - raw % 6
    }

    fun refreshSelectedWays() {
        // The list is always cleared first, so for any show type other than 2 it stays empty.
        this.selectedWays.clear()
        if (this.getShowType() == 2) {
            val recharge_list = this.wayListLiveData.value?.recharge_list
            if (recharge_list != null) {
                // Keeps at most the first three ways in server order.
                if (recharge_list.size <= 3) {
                    this.selectedWays.addAll(recharge_list)
                } else {
                    this.selectedWays.addAll(recharge_list.subList(0, 3))
                }
            }

        }
    }

    fun isWayListVisible(): Boolean {
        val way_size = this.wayListLiveData.value?.recharge_list?.size ?: 0
        val show_type = this.wayListLiveData.value?.show_type

        // Visible in every case except a list of exactly one way with id 36 under show type 3 or
        // 4; an empty list counts as visible.
        return if (way_size < 0) {
            false
        } else {
            if (way_size == 1 && this.wayListLiveData.value?.recharge_list?.get(0)?.way?.id == 36) {
                show_type != 4 && show_type != 3
            } else {
                true
            }
        }
    }

    fun selectWay(wayWrap: RechargeWayWrapV2) {
        // This compares against the last applied value, so a selection still pending in postValue
        // is not seen here.
        if (wayWrap != this.selectedWayLiveData.value) {
            this.isSelectionChanged = true
        }
        this.selectedWayLiveData.postValue(wayWrap)
        val properties: MutableMap<String, String> = HashMap<String, String>()
        properties["b"] = this.readType.toString()
        properties["c"] = ""
        properties["i"] = wayWrap.way.id.toString()
        traceReadEvent("read_choose_recharge_type", properties)
        // Moves the chosen way to the front of the three-entry list when it is not already there.
        this.addSelectedWay(wayWrap)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadPayWays(
        bill: Int, source: String = "Organic", intent: String?
    ): MutableLiveData<T> {
        // Shares chargeLoading with loadRechargeList, so while either request is pending a call to
        // the other starts nothing.
        if (chargeLoading.compareAndSet(false, true)) {
            viewModelScope.launch {
                try {
                    val result = this@FeeViewModel.getRepository().fetchRechargeList(source, bill, intent)
                    if (result.isOk()) {
                        // A response that is not ok and a thrown error both post null, so
                        // observers must handle a null T.
                        this@FeeViewModel.getLiveData().postValue(result.body as T)
                    } else {
                        this@FeeViewModel.getLiveData().postValue(null)
                    }
                    this@FeeViewModel.chargeLoading.set(false)
                } catch (throwable: Throwable) {
                    this@FeeViewModel.getLiveData().postValue(null)
                    this@FeeViewModel.chargeLoading.set(false)
                }
            }
        }
        return this.getLiveData()
    }

    fun addSelectedWay(wayWrap: RechargeWayWrapV2?) {
        if (this.getShowType() == 2 && wayWrap != null) {
            // An entry already in the list leaves the order unchanged; otherwise it goes to the
            // front and the oldest entry is dropped, so [A, B, C] plus D becomes [D, A, B].
            val findDuplicate = this.selectedWays.firstOrNull { it == wayWrap }
            if (findDuplicate == null) {
                this.selectedWays.add(0, wayWrap)
                if (this.selectedWays.size > 3) {
                    this.selectedWays.removeAt(3)
                }
            }
        }
    }

    fun buildTotalText(
        bean: ChargeBean?,
        isTopupCardChecked: Boolean,
    ): CharSequence {
        // An empty string is returned when no recharge option is chosen.
        if (bean == null) {
            return ""
        } else {
            // Builds the label, the coin count and the coin unit from string resources, and
            // appends a plus sign, the voucher count and the voucher unit only when
            // calculateVouchers gives more than zero.
            val icoins: CharSequence = String.format("%s: %s %s", APP.getString(R.string.label_total), bean.iCoins, APP.getString(R.string.icoins))
            val vouchers: Int = this.calculateVouchers(bean, isTopupCardChecked)
            return if (vouchers > 0) {
                String.format("%s + %s %s", icoins, vouchers, APP.getString(R.string.voucher))
            } else {
                icoins
            }
        }
    }

    fun buildExposureJson(
        order: ChapterFeeInfo?,
        binding: ReaderOrderV3Binding,
    ): String {
        val jsonArray = JSONArray()
        // Yields "[]" unless the order is affordable; otherwise it lists five panel texts in
        // positions 1 to 5, and the action and batch buttons are the two entries tagged as button.
        if (order != null && order.isAffordable()) {
            val priceText = binding.priceText.text
            val woowCharge = binding.priceValueText.text
            val coupon = binding.deletePriceText.text
            // The coupon text is included only while it is visible, so hidden promo text is not
            // reported.
            val promoText = if (binding.couponText.visibility == View.VISIBLE) binding.couponText.text else ""
            val allPrice = "$priceText $woowCharge $coupon $promoText"
            jsonArray.put(EventParams.buildContentJson(allPrice, "1", "none", "none"))
            val balanceText = binding.balanceText.text.toString()
            jsonArray.put(EventParams.buildContentJson(balanceText, "2", "none", "none"))
            jsonArray.put(EventParams.buildContentJson(binding.actionButton.text.toString(), "3", "none", "button"))
            jsonArray.put(EventParams.buildContentJson(binding.batchButton.text.toString(), "4", "none", "button"))
            jsonArray.put(EventParams.buildContentJson(binding.autoBuyText.text.toString(), "5", "none", "none"))
        }
        return jsonArray.toString()
    }

    fun trackChargeClick(
        btnType: Int,
        feeHtmlHelper: FeeHelper?,
        realPayPrice: Int,
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT
    ) {
        val order = this@FeeViewModel.readerOrder
        if (order != null) {
            val feeInfo = order.getFeeInfo()
            if (feeInfo != null) {
                var chapterExt: String? = null
                var chapterFile: File? = null
                if (feeHtmlHelper != null) {
                    chapterFile = feeHtmlHelper.getChapterFile()
                }
                if (feeHtmlHelper != null && chapterFile != null) {
                    chapterExt = chapterFile.path
                }
                // FILE.getExt is given the chapter file path, or null when there is no helper or
                // file, and a null result falls back to "none"; that value is what the event gets
                // as its chapter id argument.
                val fileExt = FILE.getExt(chapterExt) ?: "none"
                val bookId = feeInfo.book_id
                val bookName = feeInfo.book_name
                val readTime = EventParams.getBookType(feeInfo.book_id)
                val chapterId = fileExt
                val clickEvent = ClickReadPageChargeBlock(bookId, bookName, readTime, chapterId)
                clickEvent.icoins_price = realPayPrice.toString()
                clickEvent.chapter = feeInfo.chapter_name

                clickEvent.cid = this@FeeViewModel.readerOrder?.getChapterId().toString()

                val readerOrder = this@FeeViewModel.readerOrder
                var result: FeeResultBean? = null
                if (readerOrder != null) {
                    result = readerOrder.getFeeResult()
                }
                if (result != null
                    && result.voucher_list != null
                    && !result.voucher_list.isEmpty()
                ) {
                    // Only the first voucher's discount text is reported.
                    clickEvent.coupon_name = result.voucher_list[0].discountText
                }
                clickEvent.icoins_balance = feeInfo.coin_balance.toString()
                clickEvent.ivouchers_balance = feeInfo.vouchers_balance.toString()
                // For button type 1 the price is split with vouchers first: price 50 against a
                // voucher balance of 30 reports 30 vouchers and 20 coins, while price 20 reports
                // 20 vouchers and 0 coins.
                if (btnType == 1) {
                    val vouchersBalance = feeInfo.vouchers_balance
                    clickEvent.ivouchers_pay_amount =
                        if (realPayPrice < vouchersBalance) realPayPrice.toString()
                        else vouchersBalance.toString()
                    val vouchersBalance2 = feeInfo.vouchers_balance
                    clickEvent.icoins_pay_amount =
                        if (realPayPrice < vouchersBalance2) "0"
                        else (realPayPrice - vouchersBalance2).toString()
                }
                clickEvent.button = EventParams.getActionName(btnType)
                clickEvent.is_auto_buy = binding.autoCheckBox.isChecked
                EventParams.fillFromIntent(clickEvent, activityTxt.intent)
                EventTracker.trackEvent(clickEvent)
            }
        }
    }

    fun trackReChargeEvent(
        feeView: FeeViewInRead,
        curChargeBean: ChargeBean?,
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        curPayWay: RechargeWayWrapV2?,
    ) {
        val order = this@FeeViewModel.readerOrder
        if (order != null) {
            val feeInfo = order.getFeeInfo()
            if (feeInfo != null) {
                // Resolves the chapter path in the same way as trackChargeClick, but through the
                // fee view's helper.
                val chapterExt = if (feeView.getFeeHtmlHelper() != null) {
                    val feeHtmlHelper = feeView.getFeeHtmlHelper()
                    val chapterFile = feeHtmlHelper?.getChapterFile()
                    if (feeHtmlHelper != null && chapterFile != null) chapterFile.path else null
                } else null

                val fileExt = FILE.getExt(chapterExt) ?: "none"
                val bookId = feeInfo.book_id
                val bookName = feeInfo.book_name
                val readTime = EventParams.getBookType(feeInfo.book_id)
                val chapterId = fileExt
                val clickEvent =
                    ClickReadPageReChargeBlock(bookId, bookName, readTime, chapterId)
                clickEvent.icoins_price = this.price.toString()
                clickEvent.ivouchers_balance = feeInfo.vouchers_balance.toString()
                clickEvent.icoins_balance = feeInfo.coin_balance.toString()
                clickEvent.chapter = feeInfo.chapter_name
                clickEvent.cid = this@FeeViewModel.readerOrder?.getChapterId().toString()

                var vouchers = 0
                if (curChargeBean != null) {
                    clickEvent.pay_amount = curChargeBean.mAmoutShow
                    clickEvent.recharge_sub_id = curChargeBean.mFeeID
                    clickEvent.icoins_recharge = curChargeBean.iCoins.toString()
                    // Top-up card vouchers count only when the checkbox is ticked and the charge
                    // bean allows the card; otherwise 0 is recorded.
                    val ivouchers = if (binding.topUpCardCheckBox.isChecked
                        && curChargeBean.canUserTopUpCard()
                    ) {
                        curChargeBean.topupCardIVouchers
                    } else {
                        0
                    }
                    vouchers = ivouchers
                    // The total recharge vouchers are the base iVouchers plus the card bonus, and
                    // the card part is also reported alone as top_up_card_ivouchers.
                    clickEvent.ivouchers_recharge = (curChargeBean.iVouchers + ivouchers).toString()
                }

                val payWayName: String? = curPayWay?.way?.name
                clickEvent.payment_method = payWayName
                // A visibility of 0 is View.VISIBLE, so the new-user amount is reported only while
                // the newbie tip checkbox is shown.
                clickEvent.new_user_ivouchers = if (binding.newbieTipCheckBox.visibility == 0)
                    NewUserRechargeManager.getAmount().toString()
                else
                    "none"
                clickEvent.top_up_card_ivouchers = vouchers.toString()

                clickEvent.button = "purchase"
                clickEvent.is_auto_buy = binding.autoCheckBox.isChecked
                EventParams.fillFromIntent(clickEvent, activityTxt.intent)
                EventTracker.trackEvent(clickEvent)
            }
        }
    }

    fun trackVipContentEvent(bookid: String?, productId: String?) {
        val clickEvent: EventModel = ClickReadpageVipContent(bookid, productId)
        // Stamps the event with the current time and the arrive key stored by EnterReadPage before
        // tracking it.
        clickEvent.event_time = DateUtil.currentTime().toString()
        clickEvent.page_arrive_key = EnterReadPage.s_page_arrive_key
        EventTracker.trackEvent(clickEvent)
    }


    fun getAvailableWays(): List<RechargeWayWrapV2>? {
        // Cached mode overrides the show type completely.
        if (this.cachedMode) return this.cachedWayList
        val showType = this.getShowType()
        var result: List<RechargeWayWrapV2>? = null
        when (showType) {
            1 -> {
                // Show type 1 offers only the current selection, or an empty list when nothing is
                // selected.
                result = listOfNotNull(this.selectedWayLiveData.value)
            }

            2 -> {
                // Returns the selectedWays list itself, so later changes by refreshSelectedWays or
                // addSelectedWay show through to the caller.
                result = this.selectedWays
            }

            else -> {
                val recharge_list = this.wayListLiveData.value?.recharge_list
                return recharge_list
            }
        }
        return result
    }

    fun parseColorWithAlpha(color: String, alpha: String): Int {
        // Color.parseColor throws IllegalArgumentException if the adjusted string is not a valid
        // color.
        return Color.parseColor("#" + Util.colorChangeAlpha(color, alpha))
    }

    @Suppress("UNCHECKED_CAST")
    fun loadRechargeList(
        bill: Int,
        source: String = "Organic",
        intent: String? = "0",
    ): MutableLiveData<T> {
        if (chargeLoading.compareAndSet(false, true)) {
            viewModelScope.launch {
                try {
                    val result = this@FeeViewModel.getRepository().fetchRechargeListV2(source, bill, intent)
                    if (result.isOk()) {
                        val res = result.body as RechargeListBean
                        val activities = res.vip_product_cashier_list.list
                        // A non-empty VIP cashier list fills the cached single-way list through
                        // fail() before the body is posted.
                        if (activities != null && !activities.isEmpty()) {
                            this@FeeViewModel.fail()
                        }
                        this@FeeViewModel.getLiveData().postValue(result.body as T)
                    } else {
                        this@FeeViewModel.getLiveData().postValue(null)
                    }
                    this@FeeViewModel.chargeLoading.set(false)
                } catch (throwable: Throwable) {
                    this@FeeViewModel.getLiveData().postValue(null)
                    this@FeeViewModel.chargeLoading.set(false)
                }
            }
        }
        return this.getLiveData()
    }
}
