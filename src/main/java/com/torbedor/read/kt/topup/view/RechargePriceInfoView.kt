/*
 * Renders the price header (balances, chapter price, struck-through original price, coupon) and a
 * horizontal list of recharge items plus one VIP product card, and drives them from a FeeViewModel
 * that this view creates and holds itself. reload() sets the read type from bookId and requests
 * the payment-way list. observeViewModel(), which needs activityBase already set, then reacts in a
 * chain: a way list binds the way tabs, a selected way disables the controls and calls
 * loadRecharge, and a recharge list binds the items, the VIP card, the banners and the loading
 * label. Clicks on list items or the VIP card go through selectItem, which stores the selection
 * and refreshes the total text, the action button, the title and the top-up card checkbox. A
 * CountDownTimer rewrites the prize title every second, and clear() stops it, unregisters from
 * EventBus and removes the observers.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoViewBinding
import com.torbedor.read.kt.batchBuyView.BatchBuyDialog
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner
import com.torbedor.read.kt.model.EventRechargeStop
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.read.order.view.FeeRechargeListAdapter
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

import app.api.ActivityRepository
import app.api.RetainApi

import tj.BannerCallback


import events.EventHelper

import banner.FloatViewAndBannerManager

import text.TextStyler

import invitation.InvitationBannerManager

import router.UrlRouter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 封装了Recharge内的顶部价格区域和中部充值item区域，独立持有FeeViewModel
 */
class RechargePriceInfoView : ConstraintLayout {
    /**
     * Inflated in initView during construction, so every other method can use it.
     */
    lateinit var binding: RechargePriceInfoViewBinding
    /**
     * Must be assigned before observeViewModel, setRechargeWayList, the discount-banner click or
     * clear runs, because each reads it and a lateinit read before assignment throws.
     */
    lateinit var activityBase: FragmentActivity
    /**
     * Stays null until the first setupRechargeList call creates it, so selectDefaultItem,
     * refreshRechargeList and the stop event do nothing before a list arrives.
     */
    private var adapter: FeeRechargeListAdapter? = null
    /**
     * Created directly with this view rather than taken from a provider, so its data lives as long
     * as this view instance; observers are registered against activityBase.
     */
    val viewModel = FeeViewModel<RechargeListBean>()
    /**
     * Recharge text shown after the person prefix in the prize title. setTitleContentInPrize fills
     * it and resetTitleContent empties it.
     */
    private var titleContent: CharSequence? = null
    /**
     * Remaining time in parentheses, such as "(01:30)". Each timer tick rewrites it.
     */
    private var countdownText: String? = null
    /**
     * Holds at most one timer, because startCountdown cancels the previous one before creating
     * another.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The selection that onPayClick reports and that every timer tick uses to rebuild the title.
     * Only selectItem changes it, and only when it gets both a non-null item and a non-null view.
     */
    private var selectedItem: CashierItemType? = null
    // 用户选中的条目视图
    private var selectedView: View? = null
    //是否在弹框中展示的标志位
    var isInDialogMode = false

    /**
     * Parsed with toInt() in reload, so a non-numeric value throws NumberFormatException there. It
     * is also sent as "b" in tracking maps and as the intent argument of loadRecharge.
     */
    var bookId = "0"
    /**
     * Sent as "c" in tracking. The batch-buy dialog receives both this value and this value minus
     * one.
     */
    var chapterId = 1
    /**
     * getSelectedIndex uses it (through lessBalance) to pick the default item, and
     * showDiscountBanner uses it for the book name and id. With null, the default index is 0 and
     * the discount banner is never filled.
     */
    var feeInfo: FeeResultBean? = null
    /**
     * -1 means no remembered choice, and the next getSelectedIndex then computes and stores a
     * default. A list click sets it to the clicked position; a VIP card click sets it back to -1.
     */
    var lastClickedItemIndex = -1
    /**
     * Passed unchanged to BatchBuyDialog when the discount banner is clicked.
     */
    var fileName = ""
    /**
     * Set by hasCountdownItems. When true, getTitleContentInPrize leaves the countdown text out of
     * the title.
     */
    var isLimitCounddown = false
    /**
     * Runs at the end of onPayClick, after both tracking events are sent.
     */
    var payOnclick: (() -> Unit)? = null
    /**
     * Receives the item on every list or VIP card click, and on the automatic VIP selection when
     * the list has no regular items.
     */
    var selectedRechargeItemCallback: ((CashierItemType) -> Unit)? = null
    /**
     * Called with the view model after every recharge-list emission, including a null one, and
     * from notifyTraceShowPayment.
     */
    var traceShowPaymentCallBack: ((FeeViewModel<RechargeListBean>) -> Unit)? = null
    /**
     * Called right after traceShowPaymentCallBack on each recharge-list emission.
     */
    var traceShowLimitEventModel: ((FeeViewModel<RechargeListBean>) -> Unit)? = null
    //展示Banner埋点回调
    var traceShowOrderBannerEventModel: ((String,String) -> Unit)? = null
    //点击Banner埋点回调
    var traceClickOrderBannerEventModel: ((String,String) -> Unit)? = null

    /**
     * Called when the invitation banner reports onShow, and from notifyInvite only while its popup
     * is showing.
     */
    var traceShowInviteBannerEventModel: ((InvitationEntry?) -> Unit)? = null
    /**
     * Created only by showActivityBanner. While its popup is showing, refreshBanner leaves the
     * other banners untouched.
     */
    var mActivityBannersHelper: InvitationBannerManager? = null
    /**
     * Replaced with a fresh array on each buildCountdownArray call, so entries from an earlier
     * list never build up.
     */
    var countdownArray = JSONArray()

    /**
     * Generates the one- to four-argument Java constructors, including the (Context, AttributeSet)
     * form used for XML inflation. All of them end in initView.
     */
    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Registers with EventBus at construction, so clear() must be called to unregister this
        // view.
        initView()
    }

    /**
     * Builds a two-colour HTML title from the first configured title item: title in dark brown,
     * sub_title in red. Returns an empty string when there is none, which getRechargeTitle treats
     * as blank so it falls back to the default label.
     */
    private fun getFirstTextRechargeTitle(): CharSequence {
        val rechargeTitleInfo = FloatViewAndBannerManager.getRechargeTitleItems(16)
        if (!rechargeTitleInfo.isNullOrEmpty()) {
            val item = rechargeTitleInfo[0]
            item?.let {
                return Html.fromHtml("<font color='#372D2C'>${it.title}</font> <font color='#FF7373'> ${it.sub_title}</font>")
            }
        }
        return ""
    }

    /**
     * Reads the current LiveData value, so it is null until the first recharge list has been
     * delivered.
     */
    private fun getMaxDiscount(): MaxDiscountBanner? {
        return viewModel.getLiveData().value?.maxDiscountBanner
    }

    /**
     * 充值基础要求文案
     */
    private fun getTitleContentInPrize(): CharSequence? {
        // Needs both parts to be non-blank. When setTitleContentInPrize had no recharge text, it
        // stored a single space, which counts as blank, so this returns null and the caller falls
        // back.
        if (!titleContent.isNullOrBlank() && !countdownText.isNullOrBlank()) {
            // Layout: prefix + titleContent + countdown (unless isLimitCounddown) + one trailing
            // space. With a 4-character prefix, " 10 " and "(00:30)" the length is 4+4+7+1 = 16.
            // Gray covers 0..5 and red covers 4..16, so both spans cover index 4, which is the
            // leading space from titleContent.
            val person = APP.getString(R.string.retain_person_text)
            val contentBuilder = StringBuilder(person)
                .append(titleContent)
                .apply {
                    if (!isLimitCounddown) {
                        append(countdownText)
                    }
                }
                .append(" ")
            // 再处理分割颜色
            val startPosition = person.length
            val spannableString = SpannableStringBuilder(contentBuilder)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, startPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF5050")), startPosition, contentBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return null
    }

    /**
     * Inflates with this view as the parent, so the layout is attached as children of this
     * ConstraintLayout.
     */
    fun initView() {
        EventHelper.register(this)
        binding = RechargePriceInfoViewBinding.inflate(LayoutInflater.from(context), this)
        // 调整滚动容器最大高度
        binding.nsvContainer.maxHeight = DeviceInfor.DisplayHeight() * 3 / 4 - Util.dp2px(140)
        // The loading label stays hidden until setRechargeLoadError or setChargeLoading decides to
        // show it.
        binding.chargeLoading.visibility = View.GONE
        initClicks()
    }

    /**
     * Both pay controls lead to onPayClick. They start disabled when no payment way is selected,
     * and the recharge-list observer enables them again after any emission.
     */
    fun initClicks() {
        binding.layoutActivity.setOnClickListener { onPayClick(it) }
        binding.btnAction.setOnClickListener { onPayClick(it) }
        val selectedWay = viewModel.selectedWayLiveData?.value
        if (selectedWay == null) {
            binding.apply {
                btnAction.isEnabled = false
                layoutActivity.isEnabled = false
            }
        }
        // The theme tint is applied only when no custom theme is active, so a custom theme keeps
        // its own button backgrounds.
        if (!APP.hasCustomTheme()) {
            binding.apply {
                btnAction.backgroundTintList = ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color))
                layoutActivity.backgroundTintList = ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color))
            }
        }
    }

    /**
     * Sends two tracking events and then hands off to payOnclick. "r" is the fixed "36" for a VIP
     * product and otherwise the selected way id; with no way selected, Kotlin's null.toString()
     * gives "null". With no selection, "i" is empty and "r" is left out.
     */
    private fun onPayClick(view: View) {
        val maps = HashMap<String, String>().apply {
            put("b", bookId)
            put("c", chapterId.toString())
        }
        selectedItem?.let { selectItem ->
            maps["i"] = when (selectItem) {
                is VipProductCashier -> selectItem.productId
                is ChargeBean -> selectItem.mID
                else -> ""
            }
            maps["r"] = if (selectItem is VipProductCashier) {
                "36"
            } else {
                viewModel.selectedWayLiveData?.value?.way?.id.toString()
            }
        } ?: run {
            maps["i"] = ""
        }
        // Sent before the pay_click event, and even when nothing is selected.
        traceReadEvent("read_recharge_click", maps)

        // 埋点上报
        val traceMap = HashMap<String, String>()
        (selectedItem)?.let { selectItem ->
            when (selectItem) {
                is ChargeBean -> {
                    traceMap["inner_item_id"] = selectItem.mID
                    traceMap["outer_item_id"] = selectItem.mFeeID
                    traceMap["recharge_type"] = viewModel.selectedWayLiveData?.value?.way?.id.toString()
                }

                is VipProductCashier -> {
                    traceMap["inner_item_id"] = selectItem.productId
                    traceMap["outer_item_id"] = selectItem.externalProductId
                    traceMap["recharge_type"] = "36"
                }
            }
        }
        traceMap["from"] = "reading"
        // 上报 pay_click 事件

        tracePayEvent("pay_click", traceMap)

        // This view does not start the payment itself; whoever sets this callback does.
        payOnclick?.invoke()
    }

    /**
     * Shows the plain button and hides the activity-style layout. setActionText does the opposite.
     */
    private fun setButtonText(btnText: String) {
        binding.btnAction.visibility = View.VISIBLE
        binding.btnAction.text = btnText
        binding.layoutActivity.visibility = View.GONE
    }

    /**
     * A VIP product sets the button synchronously, from priceShow or the default text. A
     * ChargeBean starts a network request, and the button changes only when it answers. A null or
     * other item leaves the button as it is.
     */
    private fun setBtnActionText(cashierItem: CashierItemType?) {
        cashierItem?.let { selectItem ->
            when (selectItem) {
                is VipProductCashier -> {
                    if (selectItem.priceShow.isNullOrBlank()) {
                        setButtonText(APP.getString(R.string.btn_fee_buy_coins))
                    } else {
                        setButtonText(selectItem.priceShow)
                    }
                }

                is ChargeBean -> {
                    getRetainReceivePrize()
                }

                else -> {}
            }
        }
    }

    /**
     * Only a ChargeBean gets a total. The view model builds it with the current top-up checkbox
     * state, so the checkbox listener calls this again when the state changes.
     */
    private fun setCanGetInfo(bean: CashierItemType?) {
        binding.canGet.text = when (bean) {
            is VipProductCashier -> ""
            is ChargeBean -> {
                viewModel.buildTotalText(bean, binding.cbTopUpCard.isChecked)
            }

            else -> ""
        }
    }

    /**
     * Shows the label only when there are neither regular items nor VIP products; otherwise it is
     * hidden no matter what the error state is. In the error state, a tap shows the loading text
     * again and calls reload().
     */
    private fun setRechargeLoadError(isLoadError: Boolean) {
        val isVipShow = viewModel.getLiveData().value?.items?.isNotEmpty() == true
                || (viewModel.getLiveData().value?.vip_product_cashier_list?.list?.isNotEmpty() == true)
        binding.chargeLoading.apply {
            visibility = if (isVipShow) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                text = APP.getString(if (isLoadError) R.string.subscription_redeem_error_tips else R.string.tip_loading)
                if (isLoadError) {
                    setOnClickListener {
                        text = APP.getString(R.string.tip_loading)
                        reload()
                    }
                }
            }
        }
    }

    /**
     * The checkbox is shown only for a ChargeBean that allows a top-up card. Toggling it
     * recomputes the total for the item captured here. The voucher value is multiplied by 100 and
     * cut to an Int, so 0.5 gives 50.
     */
    private fun setTopUpCard(cashierItem: CashierItemType?) {
        val checkBoxClickAction = { setCanGetInfo(cashierItem) }
        when (cashierItem) {
            is ChargeBean -> {
                if (cashierItem.canUserTopUpCard()) {
                    val voucherTip = String.format(
                            resources.getString(R.string.use_top_up_card_tip_in_read),
                            (cashierItem.mUseVoucherPrice * 100).toInt(),
                            cashierItem.topupCardIVouchers
                    )
                    setCheckBox(true, TextStyler.toSpanned(voucherTip), checkBoxClickAction)
                } else {
                    setCheckBox(false, null, checkBoxClickAction)
                }
            }

            is VipProductCashier -> {
                setCheckBox(false, null, checkBoxClickAction)
            }
        }
    }

    /**
     * On Android, Retrofit delivers these callbacks on the main thread, so they can touch views. A
     * failure or an empty personRechargeText leads to showDefaultAction. Otherwise the first
     * configured button item wins, and when there is none, the default recharge label is used with
     * personRechargeText as the subtitle.
     */
    fun getRetainReceivePrize() {
        RetainApi().getActivityAndPrize().enqueue(object : Callback<Result<ActivityPrizeInfo>> {
            override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                showDefaultAction()
            }

            override fun onResponse(call: Call<Result<ActivityPrizeInfo>>, response: Response<Result<ActivityPrizeInfo>>) {
                val personRechargeText = response.body()?.body?.receivePrize?.personRechargeText
                if (!TextUtils.isEmpty(personRechargeText)) {
                    val rechargeTitleInfo = FloatViewAndBannerManager.getRechargeButtonItems(16)
                    if (!rechargeTitleInfo.isNullOrEmpty() && rechargeTitleInfo.size > 0) {
                        setActionText(rechargeTitleInfo[0].title, rechargeTitleInfo[0].sub_title)
                    } else {
                        setActionText(APP.getAppContext().resources.getString(R.string.fee_recharge), personRechargeText)
                    }
                } else {
                    showDefaultAction()
                }
            }
        })
    }


    fun setRechargeTitle(text: CharSequence) {
        binding.chargeTitle.text = text
    }

    /**
     * Rebuilds the title for the given item. Timer ticks call this with selectedItem.
     */
    fun setRechargeTitle(cashierItem: CashierItemType?) {
        setRechargeTitle(getRechargeTitle(cashierItem))
    }

    /**
     * Resolution order: a VIP product uses its non-blank titleShow. Any other item uses the prize
     * title, then the first configured title, then the default label. The bare returns inside let
     * exit the whole function with the default text. A null item gives the default label.
     */
    fun getRechargeTitle(cashierItem: CashierItemType?): CharSequence {
        var text: CharSequence = APP.getString(R.string.label_recharge_amount)
        cashierItem?.let {
            val targetText = when (it) {
                is VipProductCashier -> {
                    if (it.titleShow.isNullOrBlank()) return text
                    it.titleShow
                }

                else -> {
                    getTitleContentInPrize().takeIf { titleText -> !titleText.isNullOrBlank() }
                            ?: getFirstTextRechargeTitle().takeIf { titleText -> titleText.isNotBlank() } ?: return text
                }
            }
            text = targetText
        }
        return text
    }

    /**
     * Picks the larger of list.defaultIndex and the index that getIndexGreaterThenPrice returns
     * for lessBalance. For example, defaultIndex 1 and a returned 3 give 3. Without feeInfo the
     * result is 0.
     */
    fun getDefaultSelectIndex(feeInfo: FeeResultBean?, list: RechargeListBean): Int {
        if (feeInfo == null) return 0
        val detailCharge = list.getIndexGreaterThenPrice(feeInfo.lessBalance)
        return if (list.defaultIndex > detailCharge) list.defaultIndex else detailCharge
    }

    /**
     * The first call stores the computed default. Later calls restore the remembered index, cut
     * down to the last position: a remembered 5 with three items gives 2, and an empty list gives
     * -1.
     */
    fun getSelectedIndex(feeInfo: FeeResultBean?, list: RechargeListBean): Int {
        return if (lastClickedItemIndex < 0) {
            getDefaultSelectIndex(feeInfo, list).also {
                lastClickedItemIndex = it // 保存默认选项
            }
        } else {
            lastClickedItemIndex.coerceAtMost(list.items.size - 1) // 恢复之前的选择
        }
    }

    /**
     * The same choice as the success branch of getRetainReceivePrize, but without the server
     * subtitle: a configured button item if there is one, otherwise the plain default button.
     */
    fun showDefaultAction() {
        val rechargeTitleInfo = FloatViewAndBannerManager.getRechargeButtonItems(16)
        if (!rechargeTitleInfo.isNullOrEmpty() && rechargeTitleInfo.size > 0) {
            val item = rechargeTitleInfo[0]
            setActionText(item.title, item.sub_title)
        } else {
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
        }
    }

    /**
     * Hides btnAction with INVISIBLE, not GONE, so it still takes its layout space while
     * layoutActivity is shown.
     */
    fun setActionText(btnText: String?, subText: String?) {
        //没有title直接显示默认文案
        if (btnText.isNullOrBlank()) {
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
        } else {
            binding.btnAction.visibility = View.INVISIBLE
            binding.layoutActivity.visibility = View.VISIBLE
            binding.layoutActivity.setButtonText(btnText, subText)
        }
    }

    /**
     * A visible checkbox gets new text and a new listener on each call. Hiding it leaves its
     * previous text, listener and checked state as they were.
     */
    fun setCheckBox(isVisible: Boolean, span: Spanned?, onClick: (() -> Unit)?) {
        binding.cbTopUpCard.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                text = span
                setOnCheckedChangeListener { compoundButton, isChecked ->
                    onClick?.invoke()
                }
            }
        }
    }

    /**
     * Same label logic as setRechargeLoadError, but the caller chooses visibility and supplies the
     * retry action.
     */
    fun setChargeLoading(isVisible: Boolean, isLoadError: Boolean, reRetry: (() -> Unit)?) {
        binding.chargeLoading.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                text = APP.getString(if (isLoadError) R.string.subscription_redeem_error_tips else R.string.tip_loading)
                if (isLoadError) {
                    setOnClickListener {
                        text = APP.getString(R.string.tip_loading)
                        reRetry?.invoke()
                    }
                }
            }
        }
    }

    /** observeViewModel and reload under the names the recharge dialog calls. */
    fun refreshView() = observeViewModel()

    fun loadData() = reload()

    /**
     * Sets the read type from bookId and requests the payment ways. The flag passed is true only
     * outside dialog mode. Results come back through wayListLiveData, and observeViewModel must
     * already be active to see them.
     */
    fun reload() {
        viewModel.readType = bookId.toInt()
        viewModel.loadWayList(!isInDialogMode)
    }

    fun getVipProductCashier(): VipProductCashier? {
        return viewModel.getLiveData().value?.vipProductCashier
    }

    fun getSelectRechargeWay(): RechargeWayWrapV2? {
        return viewModel.selectedWayLiveData.value
    }

    fun getListRechargeWayWrapV2(): List<RechargeWayWrapV2>? {
        return viewModel.wayListLiveData.value?.recharge_list
    }

    /**
     * Returns only the screen Y coordinate of the scroll container; getLocationOnScreen puts X in
     * index 0.
     */
    fun getContainerViewY(): Int {
        val location = IntArray(2)
        binding.nsvContainer.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Dialog mode loads pay ways and page mode loads the recharge list, both with bookId as the
     * intent. The selected-way observer and the adapter's completeCallback call this.
     */
    fun loadRecharge(payWay: Int) {
        if (isInDialogMode) {
            viewModel.loadPayWays(payWay, intent = bookId)
        } else {
            viewModel.loadRechargeList(payWay, intent = bookId)
        }
    }

    /**
     * Empty strings make getTitleContentInPrize return null, so the title falls back to the
     * configured or default text.
     */
    fun resetTitleContent() {
        titleContent = ""
        countdownText = ""
    }

    /**
     * 重置选中状态
     */
    fun selectDefaultItem() {
        // With a list delivered, reselects the remembered or default index. Before any list, it
        // selects position 0. Without an adapter, nothing happens.
        viewModel.getLiveData().value?.let { list ->
            adapter?.selectItem(getSelectedIndex(feeInfo, list))
        } ?: run { adapter?.selectItem(0) }
    }

    /**
     * Every item with a positive countdown is checked. Status 0 adds an entry to the report, and
     * status 1 posts EventCompleteTaskLimit at once. Example: with items of (countdown 10, status
     * 0) and (countdown 5, status 1), one entry is reported and one event is posted.
     */
    fun buildCountdownArray(chargeBeans: List<ChargeBean>) {
        countdownArray = JSONArray()
        for (chargeBean in chargeBeans) {
            if (chargeBean.mCountDown > 0) {
                if (chargeBean.mCountDownStatus == 0) {
                    val obj = JSONObject()
                    // With no selected way, the return leaves the whole function: later items are
                    // skipped and nothing is reported, although events already posted for earlier
                    // items stay posted.
                    obj.put(
                            "rechargeType",
                            viewModel.selectedWayLiveData.value?.way?.id?.toString() ?: return
                    )
                    obj.put("countDownKey", chargeBean.mCountDownKey)
                    obj.put("chargeIterm", chargeBean.mID)
                    countdownArray.put(obj)
                }
                if (chargeBean.mCountDownStatus == 1) {
                    EventHelper.post(EventCompleteTaskLimit())
                }
            }
        }
        // The report is sent only when at least one entry was collected. A response with isOk
        // posts EventCompleteTaskLimit, and failures are ignored.
        if (countdownArray.length() == 0) return
        ActivityRepository().reportCountDown(countdownArray.toString()).enqueue(object : Callback<Result<String>> {
            override fun onFailure(call: Call<Result<String>>, t: Throwable) {

            }

            override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
                val body = response.body() ?: return
                if (body.isOk) {
                    EventHelper.post(EventCompleteTaskLimit())
                }
            }
        })
    }

    /**
     * Only the first VIP product is shown. isLimit == true switches to the limit-price style and
     * its background; false or null uses the normal one. Nothing changes when the list is null or
     * empty.
     */
    fun bindVipList(vipList: VipProductCashierList?, isLimit: Boolean?) {
        if (vipList != null) {
            vipList.list?.let { list ->
                if (list.isNotEmpty()) {
                    if (isLimit == true) {
                        binding.vipItem.setLimitPrice(true)
                        binding.vipItem.setBackgroundResource(R.drawable.bg_vip_unselect_recharge_item_in_read_gradient)
                    } else {
                        binding.vipItem.setLimitPrice(false)
                        binding.vipItem.setBackgroundResource(R.drawable.bg_recharge_item_in_read_gradient)
                    }
                    binding.vipItem.bind(list[0], isLimit) { item: CashierItemType, view: View ->
                        selectedRechargeItemCallback?.invoke(item)
                        // Resets the remembered list position, so the next list binding falls back
                        // to the computed default.
                        lastClickedItemIndex = -1
                        val traceMap = HashMap<String, String>()
                        traceMap["b"] = bookId
                        traceMap["c"] = chapterId.toString()
                        val rechargeType = when (item) {
                            is VipProductCashier -> {
                                "36"
                            }
                            else -> {
                                viewModel.selectedWayLiveData?.value?.way?.id.toString()
                            }
                        }
                        traceMap["r"] = rechargeType

                        traceMap["i"] = when (item) {
                            is VipProductCashier -> {
                                item.productId
                            }

                            is ChargeBean -> {
                                item.mID
                            }

                            else -> {
                                ""
                            }
                        }
                        traceReadEvent("read_choose_recharge_item", traceMap)
                        selectItem(item, view)
                    }

                    // When there are no regular items, the VIP card is selected automatically:
                    // tracked, reported to the callback and passed to selectItem.
                    if (viewModel.getLiveData().value?.items?.isNotEmpty() != true) {
                        binding.vipItem.isSelected = true
                        selectedRechargeItemCallback?.invoke(list[0])
                        val traceMap = HashMap<String, String>()
                        traceMap["b"] = bookId
                        traceMap["c"] = chapterId.toString()
                        traceMap["r"] = "36"
                        traceMap["i"] = list[0].productId
                        traceReadEvent("read_choose_recharge_item", traceMap)
                        selectItem(list[0], binding.vipItem)
                    } else {
                        binding.vipItem.isSelected = false
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first item with a positive countdown. As a side effect it sets
     * isLimitCounddown, which is reset to false first so an earlier list cannot leave it true.
     */
    fun hasCountdownItems(list: ArrayList<ChargeBean>): Boolean {
        var result = false
        isLimitCounddown = false
        for (item in list) {
            if (item.mCountDown > 0) {
                isLimitCounddown = true
                result = true
                break
            }
        }
        return result
    }

    /**
     * Reports the entry only while the invitation popup is actually showing.
     */
    fun notifyInvite(invitationEntry: InvitationEntry?) {
        if (mActivityBannersHelper?.isPopupShowing() == true) {
            traceShowInviteBannerEventModel?.invoke(invitationEntry)
        }
    }

    fun notifyTraceShowPayment() {
        traceShowPaymentCallBack?.invoke(viewModel)
    }

    /**
     * True once any recharge list has been delivered to the LiveData.
     */
    fun hasRechargeList(): Boolean {
        return viewModel.getLiveData().value != null
    }

    /**
     * Uses the feeInfo argument only to choose the index; the feeInfo field is not updated.
     * Without a delivered list or an adapter, only the banners are refreshed.
     */
    fun refreshRechargeList(feeInfo: FeeResultBean) {
        refreshBanner()
        viewModel.getLiveData().value?.let { list ->
            adapter?.setData(list.items, getSelectedIndex(feeInfo, list))
        }
    }

    /**
     * Order: report countdowns, set the layout manager and adapter once, load the items at the
     * selected index, install the callbacks, then clear the total text until an item is selected.
     */
    fun setupRechargeList(list: RechargeListBean) {
        val chargeBeans = list.items
        buildCountdownArray(chargeBeans)
        binding.chargeList.apply {
            setHasFixedSize(true)
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
            }
            // Inside apply, the plain adapter refers to the RecyclerView's property, so the
            // qualified name is needed to reach this view's field.
            if (this@RechargePriceInfoView.adapter == null) {
                this@RechargePriceInfoView.adapter = FeeRechargeListAdapter(context, true, this)
                adapter = this@RechargePriceInfoView.adapter
            }
        }
        adapter?.let {
            it.setData(list.items, getSelectedIndex(feeInfo, list))
            // A click tracks the choice, notifies the callback, remembers the item's position (-1
            // if it is not in this list) and applies the selection.
            it.itemClickCallback = { rechargeItem: CashierItemType, selectView: View ->
                val traceMap = HashMap<String, String>()
                traceMap["b"] = bookId
                traceMap["c"] = chapterId.toString()
                val rechargeType = viewModel.selectedWayLiveData?.value?.way?.id.toString()
                traceMap["r"] = rechargeType
                traceMap["i"] = when (rechargeItem) {
                    is VipProductCashier -> {
                        rechargeItem.productId
                    }

                    is ChargeBean -> {
                        rechargeItem.mID
                    }

                    else -> {
                        ""
                    }
                }
                traceReadEvent("read_choose_recharge_item", traceMap)
                selectedRechargeItemCallback?.invoke(rechargeItem)
                lastClickedItemIndex = list.items.indexOf(rechargeItem)
                selectItem(rechargeItem, selectView)
            }
            // Reloads the recharge data for the currently selected way. When no way is selected,
            // it does nothing.
            it.completeCallback = {
                if (viewModel.selectedWayLiveData?.value?.way != null) {
                    loadRecharge(viewModel.selectedWayLiveData!!.value!!.way.id)
                }
            }
        }
        binding.canGet.text = ""
    }

    /**
     * In the reading screen the header gets a background with rounded top corners; elsewhere it
     * gets a flat grey colour.
     */
    fun setPriceInfoBack(isInRead: Boolean) {
        if (isInRead) {
            binding.topBackView.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.topBackView.setBackgroundColor(APP.getResColor(R.color.color_FFF6F6F6))
        }
    }

    /**
     * A null feeInfo leaves the whole header as it is. When price is not positive, the price shows
     * the free label; otherwise it shows realPrice. The original price is shown struck through
     * only when it is higher, for example realPrice 80 with originalPrice 100.
     */
    fun setPriceInfoView(feeInfo: FeeResultBean?) {
        if (feeInfo != null) {
            feeInfo.fee_info?.let { info ->
                binding.apply {
                    balanceCoins.text = "${info.coin_balance} ${APP.getString(R.string.icoins)}"
                    balanceIvouchers.text = "${info.vouchers_balance} ${APP.getString(R.string.fee_vouchers)}"
                    priceValue.text = if (info.price > 0) {
                        "${feeInfo.realPrice} ${APP.getString(R.string.icoins)}"
                    } else {
                        APP.getString(R.string.free)
                    }

                    // 处理原价显示
                    if (feeInfo.realPrice < info.originalPrice) { // 实际价格低于原价才显示
                        deletePrice.visibility = View.VISIBLE
                        deletePrice.text = "${info.originalPrice}${APP.getString(R.string.icoins)}"
                        deletePrice.paint.flags = deletePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG // 添加中划线
                    } else {
                        deletePrice.visibility = View.GONE
                    }
                }
            }

            // 处理优惠券显示
            val couponStatus = feeInfo.couponText
            // The coupon label is hidden when the text is null or blank. Otherwise the coupon
            // prefix is placed before the server text.
            if (couponStatus.isNullOrBlank()) {
                binding.coupon.visibility = View.GONE
            } else {
                binding.coupon.apply {
                    visibility = View.VISIBLE
                    text = APP.getString(R.string.label_coupons) + feeInfo.couponText
                }
            }
        }
    }

    /**
     * Hides the way tabs when the view model reports them as not visible. Otherwise binds the tab
     * layout to activityBase and this view model.
     */
    fun setRechargeWayList(viewModel: FeeViewModel<RechargeListBean>) {
        if (!viewModel.isWayListVisible()) {
            binding.gpPaymentWay.visibility = View.GONE
            return
        }
        binding.gpPaymentWay.visibility = View.VISIBLE
        binding.paymentTabLayout.bind(activityBase, viewModel)
    }

    /**
     * countDownNum is in seconds and is multiplied by 1000 for the timer, so 90 becomes 90000 ms.
     * A value of zero or less clears the title parts. A null prize keeps the current parts, but
     * the title is still rebuilt.
     */
    fun setTitleContentInPrize(receivePrize: ReceivePrize?) {
        receivePrize?.let {
            if (it.countDownNum > 0) {
                // The recharge text is trimmed and framed with spaces, so the prefix and the
                // countdown stay apart.
                titleContent = if (!it.rechargeText.isNullOrBlank()) {" " + it.rechargeText.trim() + " "} else {" "}
                countdownText = "(" + Util.getCountdownTimeText(it.countDownNum * 1000) + ")"
                startCountdown(it.countDownNum * 1000)
            } else {
                resetTitleContent()
            }
        }
        setRechargeTitle(selectedItem)
    }

    /**
     * Overwrites only the voucher balance; the other header fields keep their values.
     */
    fun setVoucherView(voucher: Int) {
        binding.apply {
            balanceIvouchers.text = voucher.toString() + " " + APP.getString(R.string.fee_vouchers)
        }
    }

    fun isCheckBoxChecked(): Boolean {
        return binding.cbTopUpCard.isChecked
    }

    /**
     * The listener is replaced on each call and gets each later change. Setting isChecked before
     * attaching it keeps this call's value from reaching the new listener.
     */
    fun bindAutoBuyCheck(isCheck: Boolean, onClick: ((Boolean) -> Unit)?) {
        binding.autoBuyCheck.isChecked = isCheck
        binding.autoBuyCheck.setOnCheckedChangeListener { _, isChecked ->
            onClick?.invoke(isChecked)
        }
    }

    /**
     * Does nothing until the given view model holds a list. The refresh goes through
     * setupRechargeList.
     */
    fun bindViewModel(feeViewModel: FeeViewModel<RechargeListBean>) {
        feeViewModel.getLiveData().value?.let { readList ->
            setupRechargeList(readList)
        }
    }

    /**
     * Skipped once the invite banner has been closed, and in dialog mode. Each call builds a new
     * manager into the banner container.
     */
    fun showActivityBanner() {
        if (!APP.isInviteBannerClosed && !isInDialogMode) {
            mActivityBannersHelper = InvitationBannerManager(binding.root.context, binding.flBannerContainer, 2)
            mActivityBannersHelper!!.setListener(object : BannerCallback.Listener {
                // Remembers the closing in the app-wide flag so later calls skip the banner, and
                // outside dialog mode brings back the discount or recharge banner.
                override fun onClose() {
                    APP.isInviteBannerClosed = true
                    if (!isInDialogMode) { // 非弹窗模式，刷新Banner
                        refreshBanner()
                    }
                }

                // Hides both other banners while the invitation banner is shown, and reports what
                // it shows.
                override fun onShow() {
                    binding.rechargeBanner.visibility = View.GONE
                    binding.discountBanner.visibility = View.GONE
                    traceShowInviteBannerEventModel?.invoke(mActivityBannersHelper?.bannerData())
                }

                override fun onHide() {
                }
            })
        }
    }

    /**
     * Setting the field to null lets startCountdown always build a new timer.
     */
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 处理条目选中逻辑
     *
     * @param rechargeItem 充值项
     * @param selectView 选中视图
     */
    fun selectItem(rechargeItem: CashierItemType?, selectView: View?) {
        // The stored selection changes only when both arguments are non-null. The previous view
        // loses its selected state only when a different view is chosen. With null arguments, the
        // UI is rebuilt for the existing selection.
        rechargeItem?.takeIf { bean ->
            selectView != null
        }?.let {
            if (selectedView != selectView) {
                selectedView?.isSelected = false
            }
            selectedItem = it
            selectedView = selectView
        }

        selectedItem?.let { selectItem ->
            val isVipItem = selectItem is VipProductCashier
            // cachedMode records whether the last selection was a VIP product, and the way tabs
            // are rebound only when that changes.
            if (isVipItem != viewModel.cachedMode) {
                viewModel.cachedMode = isVipItem
                setRechargeWayList(viewModel)
            }
            setCanGetInfo(selectItem)
            setBtnActionText(selectItem)
            setRechargeTitle(selectItem)
            // The checkbox update runs 100 ms later with the item captured now, so a later
            // selection does not change which item it uses.
            APP.runDelayed(100L) {
                setTopUpCard(selectItem)
            }
        }
    }

    fun hideAutoBuyCheck() {
        binding.autoBuyCheck.visibility = View.INVISIBLE
    }

    /**
     * Does nothing while the invitation popup is showing. Otherwise the discount banner takes
     * priority over the configured recharge banners.
     */
    fun refreshBanner() {
        if (mActivityBannersHelper?.isPopupShowing() == true) {
            return
        }
        if (hasDiscountBanner()) {
            showDiscountBanner()
        } else {
            showRechargeBanners()
        }
    }

    fun hasDiscountBanner(): Boolean {
        return getMaxDiscount()?.showBanner == true
    }

    /**
     * If there is no max-discount data, the configured banners are shown instead. If the data
     * exists but showBanner is false or fee_info is null, nothing changes, because apply returns
     * its non-null receiver. The discount must be in [0, 1) and a book name must exist, or the
     * banner is hidden.
     */
    fun showDiscountBanner() {
        //检查是否要展示最大折扣Banner
        getMaxDiscount()?.apply {
            if (showBanner) {
                feeInfo?.fee_info?.let { info ->
                    if (info.book_name.isNullOrBlank() || maxDiscount >= 1f || maxDiscount < 0f) {
                        binding.discountBanner.visibility = View.GONE
                        return
                    }
                    // INVISIBLE keeps the recharge banner's space while the discount banner is
                    // shown.
                    binding.rechargeBanner.visibility = View.INVISIBLE
                    binding.discountBanner.setData(info.book_name, getMaxDiscountStr())
                    binding.discountBanner.visibility = View.VISIBLE
                    binding.discountBanner.setOnClickListener {
                        traceClickOrderBannerEventModel?.invoke(getMaxDiscountStr(), "bulk_charge")
                        // Opens batch buy for this book, with chapterId and chapterId - 1 as the
                        // chapter arguments.
                        BatchBuyDialog.showDialog(
                                activityBase,
                                info.book_id,
                                chapterId,
                                chapterId - 1,
                                fileName
                        )
                    }
                    traceShowOrderBannerEventModel?.invoke(getMaxDiscountStr(), "bulk_charge")
                }
            }
        } ?: showRechargeBanners()
    }

    /**
     * Only the first configured banner is shown. The other banner is hidden and one show event is
     * reported for it.
     */
    fun showRechargeBanners() {
        //检查是否要展示充值中心的Banner
        val rechargeBannerItems = FloatViewAndBannerManager.getRechargeBannerItems(16)
        if (rechargeBannerItems.isNullOrEmpty()) {
            binding.rechargeBanner.visibility = View.GONE
            return
        }
        // Clicks look up their position in the full item list, so with this one-item list the
        // position used is 0.
        val shownItems = rechargeBannerItems.subList(0, 1)
        binding.rechargeBanner.visibility = View.VISIBLE
        binding.discountBanner.visibility = View.GONE
        binding.rechargeBanner.setDatas(shownItems)
        binding.rechargeBanner.setOnBannerItemClickListener {
            if (it >= 0 || rechargeBannerItems.size > it) {
                val bannerItem = rechargeBannerItems[it]
                traceClickOrderBannerEventModel?.invoke(bannerItem.img_url, bannerItem.id.toString())
                UrlRouter.openUrl(bannerItem.native_url, "banner")
            }
        }
        traceShowOrderBannerEventModel?.invoke(shownItems[0].img_url, shownItems[0].id.toString())
    }

    /**
     * Cancelling first means the null check always passes, so every call starts a new timer for
     * the full duration. Each one-second tick rewrites the countdown and the title; finishing
     * clears the title parts and rebuilds the title.
     */
    fun startCountdown(millisSeconds: Long) {
        cancelCountdown()
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(millisSeconds, 1000) {
                override fun onFinish() {
                    cancelCountdown()
                    resetTitleContent()
                    setRechargeTitle(selectedItem)
                }

                override fun onTick(l: Long) {
                    countdownText = "(" + Util.getCountdownTimeText(l) + ")"
                    setRechargeTitle(selectedItem)
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Observer removal is posted to the message queue, so it runs after the current frame's work.
     */
    fun clear() {
        cancelCountdown()
        EventHelper.unregister(this)
        post {
            viewModel.getLiveData().removeObservers(activityBase)
            viewModel.wayListLiveData.removeObservers(activityBase)
            viewModel.selectedWayLiveData.removeObservers(activityBase)
        }
    }

    /**
     * Registers three observers tied to activityBase's lifecycle. The recharge-list observer
     * handles both a delivered list and a null value (error state), and then enables the controls
     * again in either case.
     */
    fun observeViewModel() {
        viewModel.getLiveData().observe(activityBase) { bean: RechargeListBean? ->
            bean?.let {
                bindViewModel(viewModel)
                if (!isInDialogMode) {
                    refreshBanner()
                }
                // Null when the list has no items, which bindVipList treats like false.
                val limit = viewModel.getLiveData().value?.items?.let { items -> hasCountdownItems(items) }
                val vipProductCashierList = viewModel.getLiveData().value?.vip_product_cashier_list
                bindVipList(vipProductCashierList, limit)
                setRechargeLoadError(false)
                traceShowPaymentCallBack?.invoke(viewModel)
                traceShowLimitEventModel?.invoke(viewModel)
                Unit
            } ?: runCatching {
                setRechargeLoadError(true)
                traceShowPaymentCallBack?.invoke(viewModel)
                traceShowLimitEventModel?.invoke(viewModel)
            }
            binding.apply {
                paymentTabLayout.isEnabled = true
                btnAction.isEnabled = true
                layoutActivity.isEnabled = true
            }
        }
        viewModel.wayListLiveData.observe(activityBase) { wrap: RechargeWayListV2Wrap? ->
            wrap?.let {
                // Refreshes the selected ways before binding the tabs, so the tabs show the new
                // selection.
                viewModel.refreshSelectedWays()
                setRechargeWayList(viewModel)
                ShowPayEvent.rechargeList = it.recharge_list
                setRechargeLoadError(false)
            } ?: runCatching {
                setRechargeLoadError(true)
            }
        }

        // A way selection disables the controls until the recharge-list observer enables them
        // again, which stops taps while loading.
        viewModel.selectedWayLiveData.observe(activityBase) { v: RechargeWayWrapV2? ->
            v?.let {
                binding.apply {
                    paymentTabLayout.isEnabled = false
                    btnAction.isEnabled = false
                    layoutActivity.isEnabled = false
                }
                setRechargeWayList(viewModel)
                loadRecharge(it.way.id)
            }
        }
    }

    /**
     * Fetches the invitation data again 3000 ms after the event, but only if the banner is still
     * open and this is not dialog mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInviteCloseRechargeBanner(eventRechargeBanner: EventInviteCloseRechargeBanner?) {
        if (!APP.isInviteBannerClosed && !isInDialogMode) {
            APP.getCurrHandler().postDelayed({ mActivityBannersHelper?.fetchInvitation() }, 3000L)
        }
    }

    /**
     * Has the adapter mark its selection again when a recharge stops; this does nothing before the
     * adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventRechargeStop(event: EventRechargeStop) {
        adapter?.markSelected()
    }

}
