/*
 * Builds the chapter purchase panel that sits inside the reader page, fills it from the chapter's
 * ChapterFeeInfo result and repaints it to match the reader's render colors. bindFeeResult,
 * reached through refresh, is the main path: the FeeViewDelegate sets up the views, the first
 * voucher discounts the price held in FeeViewModel, and then price, struck list price, balances,
 * auto-buy state and the pay buttons are written. EventBus callbacks for payment results,
 * retain-pay vouchers, completed tasks and ad rewards update the recharge title, the voucher
 * balance and a prize countdown. The countdown deadline is kept in elapsed realtime, so a detached
 * and reattached view can resume it even though detach cancels the timer. Clicks go to the
 * delegate's onActionClick, the activity's buyChapter and FeeHelper, while reportPayClick and
 * getViewContents turn the panel's state into analytics records.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.api.UserProfileApi
import banner.FloatViewAndBannerManager
import events.EventHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.persional.model.PersionalBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventHideRetainFloat
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import feeview.DefaultFeeState
import order.FeeViewDelegate
import feeview.FeeView
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import fee.FeeHelper
import fee.ChapterFeeInfo
import app.popup.PaymentManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import statistic.EventParams
import bq.EventTracker

/**
 * 阅读页内嵌的订阅 UI 组件。
 */
@SuppressLint("ViewConstructor")
class FeeViewInRead @JvmOverloads constructor(
    private val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private var bookId: String? = null,
    private var chapterId: Int = 0,
    private var readOrder: ChapterFeeInfo? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), FeeView {

    /**
     * Holds the working price after any voucher discount, the voucher key in sourceName and the
     * cachedMode flag. applyCoupon writes the price, and updateCoinText, setDeletePrice and
     * reportPayClick read it, so it must be set before those run.
     */
    private val viewModel = FeeViewModel<RechargeListBean>()
    /**
     * Set only by onEventRetainPay or its setter. A value above zero lets onEventPayResult refresh
     * the recharge title and schedule the prize request; it is not reset after a payment.
     */
    private var builtInVoucherInstanceID = 0
    /**
     * Delegate that lays out and colors the panel and handles its main button and touches; it
     * starts as DefaultFeeState, and every use is null-guarded.
     */
    private var feeState: FeeViewDelegate? = DefaultFeeState()
    private var binding: ReaderOrderV3Binding
    /**
     * Taken from the reader activity in init. When it is null, every call on it is skipped and the
     * auto-buy box defaults to checked.
     */
    private var feeHtmlHelper: FeeHelper? = null

    /**
     * Non-null only while a PrizeCountDownTimer is running; startCountdown uses it to allow only
     * one timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Elapsed-realtime deadline of the current countdown, or 0 when there is none. It survives
     * detach so that onAttachedToWindow can restart the timer for the time left.
     */
    private var countdownEndAt = 0L

    /**
     * Registers for bus events as soon as the view is built, and again whenever it is attached;
     * detaching it from the window unregisters it. The binding is inflated with this
     * view as its parent, so the layout's children are attached to this ConstraintLayout.
     */
    init {
        EventHelper.register(this)
        feeHtmlHelper = getActivityTxt().novelHelper
        // Inflation must come before the tint below, which needs binding.activeLayout.
        binding = ReaderOrderV3Binding.inflate(activityTxt.layoutInflater, this)
        binding.activeLayout.backgroundTintList =
            ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
    }

    /**
     * Runs on the main thread because it touches views. The success path needs status 0 and a
     * retain voucher id received earlier. The prize request is scheduled 6100 ms out and
     * setupPrizeCountdown 7000 ms out, so the countdown is rebuilt about 900 ms after the request
     * is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(pay: EventPayResult) {
        LOG.E("retain", "ActivityRechargeIntermediate onEventPayResult")
        if (pay.status == 0) {
            if (builtInVoucherInstanceID > 0) {
                LOG.E("retain", "onEventRetainPay isBuiltInVoucherInstanceID > 0")
                //更新充值间领和 充值去掉间领
                refreshRechargeText()
                // Tells other listeners to hide the retain float once the voucher-backed payment
                // has gone through.
                EventHelper.post(EventHideRetainFloat())
                LOG.E("retain", "onEventRetainPay initTopUpAndRechargeTitleView")
                APP.postDelay(Runnable {
                    LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
                    PaymentManager.getInstance().getActivityAndPrize()
                }, 6100L)
                APP.postDelay(Runnable { setupPrizeCountdown() },
                    7000L)
                val date = Date()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val dateStr = simpleDateFormat.format(date)
                // The stored string uses the device's default time zone in yyyy-MM-dd HH:mm:ss
                // form.
                PaymentManager.getInstance().setRechargeTime(dateStr)
                LOG.E(
                    "retain",
                    "onEventRetainPayTest  save simpdata: " + dateStr + "  userName: " + Account.getInstance().userName
                )
            }
        }
    }

    /**
     * Resets the recharge title to its plain form. The countdown label is hidden, then the first
     * visible template-17 item supplies the title. An empty or null list, or an item with a null
     * title, falls back to the label_recharge_amount string; otherwise title and sub_title are
     * joined as two colored HTML spans.
     */
    fun refreshRechargeText() {
        binding.rechargeCountdownText.visibility = GONE
        val item =
            FloatViewAndBannerManager.getVisibleItemsTemplate17(16)
        if (item != null && item.isNotEmpty()) {
            val isAda = item[0].title == null
            if (isAda) {
                binding.chargeTitle.text = APP.getResources().getText(R.string.label_recharge_amount)
            } else {
                val amount =
                    "<font color='#372D2C'>" + FloatViewAndBannerManager.getVisibleItemsTemplate17(16)
                        ?.get(0)!!.title + "</font> <font color='#FF7373'> " + FloatViewAndBannerManager.getVisibleItemsTemplate17(
                        16
                    )?.get(
                        0
                    )!!.sub_title + "</font>"
                binding.chargeTitle.text = Html.fromHtml(amount)
            }
        } else {
            binding.chargeTitle.text = APP.getResources().getText(R.string.label_recharge_amount)
        }

        // Skipped when there is no delegate or no fee result; otherwise the buttons are rebuilt
        // from the result's isNeedRecharge.
        val state = feeState
        if (state != null) {
            val bean = getFeeResultBean()
            if (bean != null) {
                bindFeeButtons(state, !bean.isNeedRecharge)
            }
        }
    }

    /**
     * Applies the prize countdown carried by a completed-task event. With no prize, or a countdown
     * of 0 or less, the title is reset through refreshRechargeText. Otherwise the title becomes
     * retain_person_text plus the trimmed personRechargeText, and a timer of countDownNum seconds
     * starts; for example, 90 gives 90000 ms. If a timer is already running, the title still
     * changes but the timer keeps its old deadline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(event: EventCompleteTask) {
        if (event.receivePrize != null) {
            val receivePrize = event.receivePrize
            val countDownNum = receivePrize.countDownNum
            val personRechargeText = receivePrize.personRechargeText
            if (countDownNum <= 0) {
                refreshRechargeText()
                return
            }
            if (TextUtils.isEmpty(personRechargeText)) {
                refreshRechargeText()
            }
            val text = "<font color='#333333'>" + APP.getAppContext()
                .getResources()
                .getString(R.string.retain_person_text) + "</font> <font color='#FF5050'> " + (
                personRechargeText.trim()
            ).toString() + "</font>"
            binding.chargeTitle.setText(Html.fromHtml(text))
            startCountdown(countDownNum * 1000)
        } else {
            refreshRechargeText()
        }
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread; it only stores the id
     * that onEventPayResult checks.
     */
    @Subscribe
    fun onEventRetainPay(eventPayResult: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead onEventRetainPay")
        builtInVoucherInstanceID = eventPayResult.builtInVoucherInstanceID

    }

    /**
     * Reloads the voucher balance only when the rewarded event reports isReaded true.
     */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        if (event!!.isReaded) {
            fetchVoucherBalance()
        }
    }

    /**
     * Asks the user profile API for the user's info. A response needs code 0 and a non-null body;
     * it is then converted to PersionalBean, and its voucher amount is written into the balance
     * label. Any other response, and any failure, leave the label with the fee_info balance that
     * setBalance wrote.
     */
    fun fetchVoucherBalance() {
        UserProfileApi()
            .getUserInfo()
            .enqueue(object : Callback<Result<UserInfo>> {
                override fun onResponse(
                    call: Call<Result<UserInfo>>,
                    response: Response<Result<UserInfo>>
                ) {
                    val body: Result<UserInfo>? = response.body()
                    if (body != null && body.code == 0 && (body.body != null)) {
                        // 设置代金券数量
                        val instance: FeeViewInRead = this@FeeViewInRead
                        val persionalBean: PersionalBean = body.body!!.toPersionalBean()
                        // The label is updated 300 ms later on APP's current handler rather than
                        // inside the callback.
                        APP.getCurrHandler().postDelayed(Runnable {
                            instance.getBinding().balanceIvouchersText.setText(
                                persionalBean.getVouncherAmount()
                                    .toString() + " " + APP.getString(R.string.fee_vouchers)
                            )
                            instance.getBinding().balanceIvouchersText.invalidate()
                        }, 300)

                    }
                }

                override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
                    // 失败时保持UI文本
                }
            })
    }

    override fun getActivityTxt(): Activity_BookBrowser_TXT = activityTxt
    fun getFeeHtmlHelper(): FeeHelper? = feeHtmlHelper
    override fun getReadOrder(): ChapterFeeInfo? = readOrder
    /**
     * Null when no ChapterFeeInfo is set or it holds no result; most paths that need the result
     * return early on null.
     */
    fun getFeeResultBean(): FeeResultBean? = getReadOrder()?.getFeeResult()

    override fun getBookId(): String? = bookId

    override fun getView(): View {
        return this
    }

    override fun getViewType(): Int {
        return 5
    }

    override fun getChapterId(): Int = chapterId

    fun getBinding(): ReaderOrderV3Binding = binding

    fun getViewModel(): FeeViewModel<RechargeListBean> = viewModel

    /**
     * Repaints with the reader colors, then rebinds the whole panel from the current result; with
     * no result, only the colors change. bookId must be null, which maps to 0, or a decimal
     * string, because parseInt throws on anything else.
     */
    override fun refresh() {
        val state = feeState
        if (state != null) {
            setBgAndTextColor(state)
        }
        val bean = getReadOrder()?.getFeeResult()
        if (bean != null) {
            val bookId = getBookId()
            bindFeeResult(bean, if (bookId == null) 0 else Integer.parseInt(bookId))
        }
    }

    /**
     * Derives every color the panel uses from the reader's render config: the background from
     * viewModel.resolveBookPrice and the text from the font color. Both are turned into hex
     * strings for parseColorWithAlpha. For opaque white, 0xFFFFFFFF, bgValue is #ffffffff and
     * textColorValue is ffffffff with no #.
     */
    private fun setBgAndTextColor(state: FeeViewDelegate) {
        val config = activityTxt.configChanger.getRenderConfig()
        val bgColor: Int = viewModel.resolveBookPrice(activityTxt, config)
        val bgValue = "#" + Integer.toHexString(bgColor)
        val textColor: Int = config.getFontColor()
        val textColorValue = Integer.toHexString(textColor)
        val textColor33 = viewModel.parseColorWithAlpha(textColorValue, "33")
        val textColorA6 = viewModel.parseColorWithAlpha(textColorValue, "A6")
        val textColor80 =  viewModel.parseColorWithAlpha(textColorValue, "80")

        binding.lockImage.setColorFilter(textColorA6)
        val colorStart = viewModel.parseColorWithAlpha(bgValue, "FF")
        val colorEnd = viewModel.parseColorWithAlpha(bgValue, "00")

        binding.mask0.setBackgroundColor(bgColor)
        // The mask1 background in the layout must be a GradientDrawable, or this cast throws. Its
        // gradient runs from the background color with the FF suffix to the same color with the 00
        // suffix.
        val bg1 = binding.mask1.getBackground() as GradientDrawable
        val gradientColors: IntArray = intArrayOf(colorStart, colorEnd)
        bg1.colors = gradientColors

        // The delegate receives the binding and all derived colors and applies them to the views
        // it handles.
        state.applyColors(
            binding,
            viewModel,
            bgColor,
            textColor,
            textColor80,
            textColorA6,
            textColor33
        )
    }

    /**
     * Shows the undiscounted fee_info price, struck through, only when the price in viewModel is
     * lower. For example, 100 listed and 80 after a voucher shows 100; equal prices hide the
     * label. The strike flag is OR-ed in, so the paint's other flags stay set.
     */
    private fun setDeletePrice(feeInfo: FeeInfoBean) {
        val deletePriceText = binding.deletePriceText
        if (viewModel.price < feeInfo.price) {
            deletePriceText.visibility = View.VISIBLE
            deletePriceText.text = feeInfo.price.toString() + APP.getString(R.string.icoins)
            deletePriceText.paint.flags = deletePriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            deletePriceText.visibility = View.GONE
        }
    }

    /**
     * Shows both balances from the fee result; fetchVoucherBalance may later overwrite the voucher
     * label.
     */
    private fun setBalance(feeInfo: FeeInfoBean) {
        binding.balanceCoinsText
            .text = feeInfo.coin_balance.toString() + " " + APP.getString(R.string.icoins)
        binding.balanceIvouchersText
            .text =
            feeInfo.vouchers_balance.toString() + " " + APP.getString(R.string.fee_vouchers)
    }

    override fun setBookId(bookId: String?) {
        this.bookId = bookId
    }

    override fun setChapterId(chapterId: Int) {
        this.chapterId = chapterId
    }

    override fun setReadOrder(readOrder: ChapterFeeInfo?) {
        this.readOrder = readOrder
    }

    /**
     * Forwards to the delegate; the ids passed here are not stored in this view's bookId or
     * chapterId fields.
     */
    override fun bindChapter(bookID: Int, chapterId: Int) {
        feeState?.initData(bookID, chapterId)
    }

    override fun clear() {
        feeState?.clear()
    }

    /**
     * Main binding path, reached from refresh. It records in SPHelperTemp that the panel was shown
     * and lets the delegate set up its views before buttons and colors are applied. applyCoupon
     * runs before updateCoinText and setDeletePrice because both read the discounted price it
     * stores. The prize countdown is set up last, so its title can replace the one
     * refreshRechargeText writes.
     */
    fun bindFeeResult(feeResult: FeeResultBean, bookId: Int) {
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        val state = feeState
        if (state != null) {
            state.initView(binding, activityTxt, viewModel)
            bindFeeButtons(state, !feeResult.isNeedRecharge)
            setBgAndTextColor(state)
        }
        applyCoupon(feeResult)
        updateCoinText()
        setDeletePrice(feeResult.fee_info)
        setBalance(feeResult.fee_info)
        bindAutoBuyListeners()
        // 滚动时不做处理
        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> }
        )
        setupPrizeCountdown()
    }

    /**
     * A price of 0 or less shows the free string instead of a coin amount.
     */
    fun updateCoinText() {
        val text = if (viewModel.price > 0) {
            viewModel.price.toString() + " " + APP.getString(R.string.icoins)
        } else {
            APP.getString(R.string.free)
        }
        binding.priceValueText.text = text
    }

    /**
     * Resets the price to the fee_info price, or 0 when the result or its fee_info is null, and
     * hides the coupon label. Only the first voucher counts: its discount text is shown, the price
     * becomes roundPriceByDiscount of the list price, and its key goes into sourceName, which the
     * buttons later pass to setBookPath. With no vouchers, sourceName keeps any value an earlier
     * bind set.
     */
    fun applyCoupon(feeResult: FeeResultBean?) {
        val fee = feeResult?.fee_info
        val price = fee?.price ?: 0
        viewModel.price = price
        binding.couponText.visibility = View.GONE

        val coupon = feeResult?.voucher_list
        if (!coupon.isNullOrEmpty()) {
            val v = coupon[0]
            binding.couponText.visibility = View.VISIBLE
            binding.couponText.text = APP.getString(R.string.label_coupons) + v.getDiscountText()
            viewModel.price = viewModel.roundPriceByDiscount(price, v.discount)
            viewModel.sourceName = v.key
        }
    }

    fun bindAutoBuyListeners() {
        val autoBuy = binding.autoCheckBox
        // The listener is removed first, so setting isChecked from FeeHelper's stored value does
        // not call setAutoBuy back.
        autoBuy.setOnCheckedChangeListener(null)
        autoBuy.isChecked = feeHtmlHelper?.isAutoBuy() ?: true

        autoBuy.setOnCheckedChangeListener { _: SmoothCheckBox?, isChecked: Boolean ->
            feeHtmlHelper?.setAutoBuy(isChecked)

        }
        // A tap anywhere on the row toggles the box with animation. It reports the tap with the
        // delegate's type and tag, or 0 and an empty tag when there is no delegate.
        binding.autoBuyLayout.setOnClickListener {
            binding.autoCheckBox.setCheckedAnimated(!binding.autoCheckBox.isChecked, true)
            feeHtmlHelper?.sendButtonEvent(
                "自动购买按钮",
                position = feeState?.getType() ?: 0,
                tag = feeState?.getTag() ?: ""
            )

        }
    }

    /**
     * Chooses which main control is shown. When showRead is true, meaning no recharge is needed,
     * actionButton shows the delegate's text. In cachedMode, the same button is shown but
     * sourceName is not passed to setBookPath. Otherwise, a visible template-18 item turns on the
     * recharge block with its title and optional sub_title, and without one actionButton is used.
     * Every click path first marks the current chapter as pending in FeeHelper and then calls the
     * delegate's onActionClick.
     */
    fun bindFeeButtons(state: FeeViewDelegate, showRead: Boolean) {
        if (showRead) {
            binding.actionButton.visibility = View.VISIBLE
            binding.activeLayout.visibility = View.GONE
            binding.actionButton.text = state.getButtonText()
            binding.actionButton.setOnClickListener { v: View? ->
                feeHtmlHelper?.setPendingChapter(
                    getChapterId(),
                    null
                )
                feeHtmlHelper?.setBookPath(viewModel.sourceName)
                state.onActionClick(this)
            }
        } else if (viewModel.cachedMode) {
            binding.actionButton.visibility = View.VISIBLE
            binding.activeLayout.visibility = View.GONE
            binding.actionButton.text = state.getButtonText()
            binding.actionButton.setOnClickListener { v: View? ->
                feeHtmlHelper?.setPendingChapter(
                    getChapterId(),
                    null
                )
                state.onActionClick(this)
            }
        } else {
            binding.actionButton.visibility = View.GONE
            binding.activeLayout.visibility = View.VISIBLE
            val item =
                FloatViewAndBannerManager.getVisibleItemsTemplate18(16)
            if (item != null && item.isNotEmpty()) {
                binding.rechargeNameText.text = FloatViewAndBannerManager.getVisibleItemsTemplate18(
                    16
                )?.get(0)!!.title
                // An empty sub_title hides both the sub-title text and its divider.
                if (FloatViewAndBannerManager.getVisibleItemsTemplate18(16)
                        ?.get(
                            0
                        )!!.sub_title.isNotEmpty()
                ) {
                    binding.rechargeFirstText.text =
                        FloatViewAndBannerManager.getVisibleItemsTemplate18(16)
                            ?.get(0)!!.sub_title
                    binding.rechargeFirstText.visibility = View.VISIBLE
                    binding.rechargeFirstDivider.visibility = View.VISIBLE
                } else {
                    binding.rechargeFirstText.visibility = View.GONE
                    binding.rechargeFirstDivider.visibility = View.GONE
                }
                binding.actionButton.visibility = View.GONE
                binding.activeLayout.visibility = View.VISIBLE
            } else {
                binding.actionButton.visibility = View.VISIBLE
                binding.activeLayout.visibility = View.GONE
                binding.actionButton.text = state.getButtonText()
            }
            // The click handler goes to whichever of the two controls ended up visible; the hidden
            // one keeps any handler an earlier bind gave it.
            if (binding.actionButton.visibility == View.VISIBLE) {
                binding.actionButton.setOnClickListener { v: View ->
                    feeHtmlHelper?.setPendingChapter(
                        getChapterId(),
                        null
                    )
                    feeHtmlHelper?.setBookPath(viewModel.sourceName)
                    state.onActionClick(this)
                }
            } else {
                binding.activeLayout.setOnClickListener { v: View ->
                    feeHtmlHelper?.setPendingChapter(
                        getChapterId(),
                        null
                    )
                    feeHtmlHelper?.setBookPath(viewModel.sourceName)
                    state.onActionClick(this)
                }
            }
        }

        // 批量购买按钮
        binding.batchButton.setOnClickListener { v: View ->
            activityTxt.buyChapter(Math.max(0, getChapterId() - 1), 2)
            // The batch button asks the activity's buyChapter to start one chapter before the
            // current one, clamped at 0, so chapter 5 gives 4 and chapter 0 gives 0. It then sends
            // the button event and reports a click of type 3.
            feeHtmlHelper?.sendButtonEvent("批量购买")
            reportPayClick(3)

        }
    }

    /**
     * Replacing the binding does not move any views; later writes go to the new binding's views.
     */
    fun setBinding(value: ReaderOrderV3Binding) {
        binding = value
    }

    fun getMBuiltInVoucherInstanceID(): Int {
        return builtInVoucherInstanceID
    }

    fun setMBuiltInVoucherInstanceID(value: Int) {
        builtInVoucherInstanceID = value
    }

    fun setFeeHtmlHelper(value: FeeHelper?) {
        feeHtmlHelper = value
    }

    /**
     * Same steps as the completed-task handler, but the prize comes from PaymentManager's stored
     * activity info and the person text gets a different color. It runs at the end of every bind
     * and 7000 ms after a successful retain payment.
     */
    fun setupPrizeCountdown() {
        val prizeInfo = PaymentManager.getInstance().getActivityPrizeInfo()
        if (prizeInfo.receivePrize != null) {
            val countDownNum = prizeInfo.receivePrize.countDownNum
            val personRechargeText = prizeInfo.receivePrize.personRechargeText
            if (countDownNum <= 0) {
                refreshRechargeText()
            } else {
                if (TextUtils.isEmpty(personRechargeText)) {
                    refreshRechargeText()
                }
                val text = "<font color='#333333'>" + APP.getAppContext()
                    .getResources()
                    .getString(R.string.retain_person_text) + "</font> <font color='#FF8564'> " + (
                    personRechargeText.trim()
                ).toString() + "</font>"
                binding.chargeTitle.setText(Html.fromHtml(text))
                startCountdown(countDownNum * 1000)
            }
        } else {
            refreshRechargeText()

        }
    }

    /**
     * At most one timer exists per view. The field is cleared when the timer finishes or the view
     * is detached, so later calls return early only while a timer is running, even with a new
     * duration.
     */
    fun startCountdown(millis: Long) {
        if (countDownTimer != null) {
            LOG.E("retain", "FeeViewInread countDownTimer != null")
            return
        }
        LOG.E("retain", "FeeViewInread createTimer()")
        val timer = PrizeCountDownTimer(millis, this)
        countDownTimer = timer
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // onAttachedToWindow can work out the time left.
        countdownEndAt = SystemClock.elapsedRealtime() + millis
        timer.start()
    }

    /**
     * Ticks once a second and writes the time left into the countdown label. As a nested class it
     * holds an explicit reference to the view and clears the view's private timer fields when it
     * finishes.
     */
    class PrizeCountDownTimer(
        millisUntilFinished: Long,
        private val feeViewInRead: FeeViewInRead
    ) :
        CountDownTimer(millisUntilFinished, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // 显示倒计时
            feeViewInRead.getBinding().rechargeCountdownText.visibility = View.VISIBLE
            feeViewInRead.getBinding().rechargeCountdownText
                .setText("(" + Util.getCountdownTimeText(millisUntilFinished) + ")")
        }

        override fun onFinish() {
            // 倒计时结束后隐藏倒计时并恢复充值标题
            LOG.E("retain", "FeeViewInRead onFinish()")
            // Clearing both fields first lets the next startCountdown create a timer and stops
            // onAttachedToWindow from resuming this one.
            feeViewInRead.countDownTimer = null
            feeViewInRead.countdownEndAt = 0L
            // The title is restored only while the reader activity is the current activity, using
            // the same rules as refreshRechargeText but without rebuilding the buttons. Otherwise
            // the labels keep their countdown text until the next rebind.
            if (APP.getCurrActivity() == feeViewInRead.getActivityTxt()) {
                feeViewInRead.getBinding().rechargeCountdownText.visibility = View.GONE
                feeViewInRead.getBinding().rechargeCountdownText.visibility = View.GONE
                val item =
                    FloatViewAndBannerManager.getVisibleItemsTemplate17(16)
                if (item != null && item.isNotEmpty()) {
                    val isAda = item[0].title == null
                    if (isAda) {
                        feeViewInRead.getBinding().chargeTitle
                            .text = APP.getResources().getText(R.string.label_recharge_amount)
                    } else {
                        val amount =
                            "<font color='#372D2C'>" + FloatViewAndBannerManager.getVisibleItemsTemplate17(
                                16
                            )?.get(
                                0
                            )!!.title + "</font> <font color='#FF7373'> " + FloatViewAndBannerManager.getVisibleItemsTemplate17(
                                16
                            )?.get(
                                0
                            )!!.sub_title + "</font>"
                        feeViewInRead.getBinding().chargeTitle
                            .setText(Html.fromHtml(amount))
                    }
                } else {
                    feeViewInRead.getBinding().chargeTitle
                        .setText(APP.getResources().getText(R.string.label_recharge_amount))
                }
            }
        }
    }

    /**
     * Builds a ClickReadPageChargeBlock from the current result and sends it to EventTracker;
     * nothing is sent without a result. The chapter file's extension comes from FeeHelper, or none
     * when it is unknown.
     */
    fun reportPayClick(payBtnType: Int) {
        val bean = getFeeResultBean() ?: return
        val path = feeHtmlHelper?.getChapterFile()?.path
        val ext: String = FILE.getExt(path) ?: "none"

        val blk = ClickReadPageChargeBlock(
            bean.fee_info.book_id,
            bean.fee_info.book_name,
            EventParams.getBookType(bean.fee_info.book_id),
            ext
        )
        blk.icoins_price = (viewModel.price).toString()
        blk.chapter = bean.fee_info.chapter_name
        blk.cid = getChapterId().toString()
        if (!bean.voucher_list.isNullOrEmpty()) {
            blk.coupon_name = bean.voucher_list[0].getDiscountText()
        }
        blk.icoins_balance = bean.fee_info.coin_balance.toString()
        blk.ivouchers_balance = bean.fee_info.vouchers_balance.toString()

        // Only button type 1 fills the split, with vouchers covering the price first and coins the
        // rest. Price 50 with 30 vouchers gives 30 and 20, and price 20 with 30 vouchers gives 20
        // and 0. An equal price and balance takes the second branch: 30 and 30 gives 30 and 0.
        if (payBtnType == 1) {
            blk.ivouchers_pay_amount = (
                if (viewModel.price < bean.fee_info.vouchers_balance)
                    viewModel.price.toString()
                else
                    bean.fee_info.vouchers_balance.toString()
            )
            blk.icoins_pay_amount = (
                if (viewModel.price < bean.fee_info.vouchers_balance) "0"
                else (viewModel.price - bean.fee_info.vouchers_balance).toString()
            )
        }
        blk.button = EventParams.getActionName(payBtnType)
        // Records the box state at the moment of the click.
        blk.is_auto_buy = binding.autoCheckBox.isChecked
        EventParams.fillFromIntent(blk, activityTxt.intent)

        EventTracker.trackEvent(blk)
    }

    /**
     * Sends an order request for the current chapter with the result's coupon key; it does nothing
     * without a result or a FeeHelper.
     */
    fun orderChapter() {
        val bean = getFeeResultBean()
        if (bean != null) {
            feeHtmlHelper?.requestOrder(
                getActivityTxt().getCurrentBookItem(),
                getChapterId(),
                false,
                bean.getCouponKey(),
                bean
            )
        }
    }

    /**
     * The delegate sees every touch that reaches this panel before the children do; the normal
     * dispatch result is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val current = feeState
        if (current != null) {
            current.onTouch(this, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Registers again and resumes a countdown that detach cancelled. A 60000 ms countdown detached
     * and reattached 20000 ms later restarts with 40000 ms; if the deadline has already passed, it
     * is cleared and the title is reset.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventHelper.register(this)
        if (countdownEndAt > 0 && countDownTimer == null) {
            val remaining = countdownEndAt - SystemClock.elapsedRealtime()
            if (remaining > 0) {
                startCountdown(remaining)
            } else {
                countdownEndAt = 0L
                refreshRechargeText()
            }
        }
    }

    /**
     * Unregistering stops EventBus from calling into a detached view. The timer is cancelled, but
     * countdownEndAt is kept for onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        EventHelper.unregister(this)
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    /**
     * Serialises the visible panel texts as a JSON array of five entries numbered 1 to 5, with the
     * two buttons typed button. The first entry joins price label, price value, struck price and
     * coupon text, and the coupon part is empty when that label is hidden. With no result, or when
     * no recharge is needed, it returns the empty array string [].
     */
    fun getViewContents(): String {
        val contents = JSONArray()
        val bean = getFeeResultBean()
        if (bean != null && bean.isNeedRecharge()) {
            val priceStr = binding.priceText.getText()
            val coinBalance = binding.priceValueText.getText()
            val delPrice = binding.deletePriceText.getText()
            val discount = if (binding.couponText.getVisibility() == VISIBLE) binding.couponText.getText()
            else ""
            val coinBalanceStr = "$priceStr $coinBalance $delPrice $discount"
            contents.put(
                EventParams.buildContentJson(
                    coinBalanceStr,
                    "1",
                    "none",
                    "none"
                )
            )
            contents.put(
                EventParams.buildContentJson(
                    binding.balanceText.getText().toString(),
                    "2",
                    "none",
                    "none"
                )
            )

            contents.put(
                EventParams.buildContentJson(
                    binding.actionButton.getText().toString(),
                    "3",
                    "none",
                    "button"
                )
            )
            contents.put(
                EventParams.buildContentJson(
                    binding.batchButton.getText().toString(),
                    "4",
                    "none",
                    "button"
                )
            )
            contents.put(
                EventParams.buildContentJson(
                    binding.autoBuyText.getText().toString(),
                    "5",
                    "none",
                    "none"
                )
            )
        }
        return contents.toString()
    }

    /** Takes the fee view off the reader's page. */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        // Identity check: the activity's reference is cleared only when it still points to this
        // instance.
        if (activityTxt.feeView === this) activityTxt.feeView = null
    }
}
