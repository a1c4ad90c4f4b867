/*
 * Shows a bottom dialog listing recharge price options for a book, starts payment for the chosen
 * item, sends analytics events, and passes payment results back to a JavaScript callback in an H5
 * page. The companion show sets the fields and then shows the dialog. onCreateView then inflates
 * the binding, wires the pay and selection callbacks, and either dismisses at once (when fileName
 * was never assigned) or configures the price view. The shared RechargeHelper collects H5 and
 * selection data on each pay click. EventHelper registration starts in onCreate and ends in
 * onDismiss, and onEventPayResult forwards each result to the page and closes the dialog on
 * success.
 */
package com.torbedor.read.kt.topup.dialog

import bq.EventTracker
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import events.EventHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.AbsDownloadWebView
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoDialogViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkRechargeContent
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.ShowBookBrowserDialogRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.getReadpageBulkRechargeBlock
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import pay.RechargeHelper
import app.deeplink.AnalyticsHelper
import pm.DateUtil

/**
 * Most fields are assigned by show before the fragment's views are created, because onCreateView
 * and the pay callback read them directly.
 */
class RechargeDialog : DialogFragment() {

    lateinit var binding: RechargePriceInfoDialogViewBinding
    var book: FeeResultBean? = null

    lateinit var fileName: String
    var pageType: String = "reading"
    /**
     * Stays null until the recharge view reports a choice through selectedRechargeItemCallback; a
     * pay click with nothing selected does nothing.
     */
    private var selectedItem: CashierItemType? = null
    /**
     * One helper per dialog. Every pay click overwrites its fields, and onResume polls it for
     * third-party pay results.
     */
    val tracker = RechargeHelper()
    /**
     * Lets onResume tell a return from the background apart from the first resume, so the bulk
     * block event is re-sent only after a real pause.
     */
    var paused = false
    /**
     * JSON text from the H5 page, assigned only by show; keys such as "CallBack", "page", "actId"
     * and "recharge_page" are read from it.
     */
    lateinit var mH5String: String

    /**
     * When null, payment results are not forwarded to any page.
     */
    var webView: AbsDownloadWebView? = null
    var actType: String = ""
    var actId: Int = 0

    lateinit var activityBase: FragmentActivity

    /**
     * Builds a script URL from the callback name and result, e.g. callBack "onPay" and ret "true"
     * give "javascript:onPay(true)".
     */
    private fun invokeJsCallback(callBack: String, ret: String) {
        webView!!.loadUrl("javascript:" + callBack + "(" + ret + ")")
    }

    /**
     * Handles the payment result by invoking the JavaScript callback named in the H5 data.
     *
     * @param event The event telling whether the payment succeeded.
     */
    private fun handlePayResult(event: EventPayResult) {
        if (webView != null) {
            val ret = if (event.isSuccess()) "true" else "false"
            var callBack = ""
            try {
                // If the JSON cannot be parsed, callBack stays empty and the script is still
                // posted.
                callBack = JSONObject(mH5String).optString("CallBack")
            } catch (e: Exception) {
            }
            // Posted to the app handler so that loadUrl runs there; the event may be delivered on
            // another thread.
            APP.getCurrHandler().post { invokeJsCallback(callBack, ret) }
        }
    }

    private fun bindCallbacks() {
        with(binding.rechargeView) {
            // Fills the tracker from the selection and the H5 data, then branches on the kind of
            // cashier item.
            payOnclick = {
                selectedItem?.also {
                    tracker.activity = this@RechargeDialog.activityBase
                    tracker.cashierItem = it
                    if (actType != null) {
                        tracker.source = actType
                    }
                    // Only positive ids are forwarded; the default 0 leaves readType unchanged.
                    if (actId > 0) {
                        tracker.readType = actId
                    }
                    // Maps the H5 keys onto tracker fields. If the JSON is malformed, the tracker
                    // keeps whatever values an earlier click left.
                    if (!TextUtils.isEmpty(mH5String)) {
                        try {
                            JSONObject(mH5String).also {
                                tracker.referer = it.optString("recharge_page")
                                tracker.extraData = it.optString("recharge_page_key")
                                tracker.returnUrl = it.optString("source")
                                tracker.payParams = it.optString("sub_source")
                            }
                        } catch (e: Exception) {
                        }
                    }
                    tracker.rechargeWay = this@RechargeDialog.binding.rechargeView.getSelectRechargeWay()
                    when (it) {
                        is ChargeBean -> {
                            // The pay way name falls back to "none" when the recharge view has no
                            // selected way.
                            reportRechargeClick(it, tracker.rechargeWay?.way?.name ?: "none", "purchase")
                            AnalyticsHelper.setRechargeSource("orderpluginpopup")
                            AnalyticsHelper.setChannel(book?.fee_info?.book_id ?: "0")

                            // The voucher id is sent only when the checkbox is ticked; otherwise 0
                            // is passed.
                            var voucherId = 0
                            if (this@RechargeDialog.binding.rechargeView.isCheckBoxChecked())
                                voucherId = it.mUseVoucherId

                            val accountViewModel = CancelAccountViewModel
                            // For an account with a cancel status, payment is submitted only from
                            // the confirm dialog's onSuccess, so dismissing that dialog submits
                            // nothing.
                            if (accountViewModel.hasCancelStatus()) {
                                accountViewModel.showSimpleCancelDialog(
                                    this@RechargeDialog.activityBase,
                                    APP.getString(R.string.reopen_account),
                                    APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                                    APP.getString(R.string.recharge),
                                    null, object : CancelAccountViewModel.OnResultListener {
                                        override fun onSuccess() {
                                            tracker.submitPayment(
                                                voucherId, "orderpluginpopup", book?.fee_info?.book_id
                                            )
                                        }
                                    }
                                )
                            } else {
                                tracker.submitPayment(
                                    voucherId, "orderpluginpopup", book?.fee_info?.book_id
                                )
                            }

                        }

                        is VipProductCashier -> {
                            // The VIP branch only reports the pay start and the click; no
                            // submitPayment call happens here.
                            tracker.reportPayStart("1", "orderpluginpopup", "")
                            reportVipClick(book?.fee_info?.book_id ?: "0", it.productId)
                        }
                    }
                }
            }
            // The stored choice is read by payOnclick on the next tap.
            selectedRechargeItemCallback = {
                selectedItem = it
            }
        }
    }

    /**
     * Reports whether show (or another caller) assigned fileName; onCreateView dismisses the
     * dialog when it did not.
     */
    fun hasFileName(): Boolean {
        return this::fileName.isInitialized
    }

    private fun setupPriceView(bookId: Int) {
        binding.rechargeView.apply {
            // Falls back to the fragment's own activity, then to the app's current activity, when
            // show did not supply one.
            if (!this@RechargeDialog::activityBase.isInitialized) {
                this@RechargeDialog.activity?.also {
                    this@RechargeDialog.activityBase = it
                } ?: run {
                    this@RechargeDialog.activityBase = APP.getCurrActivity() as FragmentActivity
                }
            }
            activityBase = this@RechargeDialog.activityBase
            isInDialogMode = true
            feeInfo = book
            // bookId is assigned twice. The fee info string is in place during refreshView and
            // setPriceInfoView, and the Int argument's string is in place for loadData. For
            // example, book_id "123" gives "123" both times, and a missing book gives "0" both
            // times.
            this.bookId = feeInfo?.fee_info?.book_id ?: "0"
            fileName = this@RechargeDialog.fileName
            setPriceInfoBack(false)
            refreshView()
            setPriceInfoView(feeInfo)
            this.bookId = bookId.toString()
            // The view calls these hooks when it shows the payment block or the limited gears,
            // which routes them into this dialog's analytics.
            traceShowPaymentCallBack = {
                reportBulkBlock()
            }
            traceShowLimitEventModel = {
                reportShowLimit(it)
            }
            loadData()
        }
        // Records in preferences that the fee view has been shown while reading.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
    }

    /**
     * Sends nothing when book or fee_info is null. page comes from the H5 "page" key, or from the
     * book name when there is no H5 data.
     */
    private fun reportRechargeClick(chargeBean: ChargeBean?, payWay: String, button: String) {
        book?.let { book ->
            book.fee_info?.let { info ->
                var page = ""
                var actId = ""
                if (!TextUtils.isEmpty(mH5String)) {
                    try {
                        JSONObject(mH5String).also { json ->
                            page = json.optString("page")
                            try {
                                actId = json.optString("actId")
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    page = info.book_name
                }
                ClickReadpageBulkRechargeContent.getEvent(
                    info.book_name,
                    info.book_id,
                    payWay,
                    button,
                    chargeBean,
                    page,
                    actId
                ).let {
                    // Stamps the dialog's page type so events from other pages can be told apart.
                    it.page_type = pageType

                    EventTracker.trackEvent(it)
                }
            }
        }
    }

    private fun reportVipClick(bookId: String, productId: String) {
        ClickReadpageVipContent(bookId, productId).apply {
            event_time = DateUtil.currentTime().toString()
            page_arrive_key = EnterReadPage.s_page_arrive_key
            page_type = pageType
            EventTracker.trackEvent(this)
        }
    }

    /**
     * Sends one event per price gear, with its list index i as the position. The paid amount is
     * coins plus the first gift's coins, e.g. mCoin 500 plus gift 100 gives 600 in the message.
     */
    private fun reportShowLimit(viewModel: FeeViewModel<RechargeListBean>) {
        val list = (viewModel.getLiveData().value as RechargeListBean?)?.items!!
        for (i in list.indices) {
            val bean = list[i]
            var paidAmount = bean.mCoin
            val gifts = bean.mGifts
            if (gifts != null && gifts.size > 0) {
                paidAmount += gifts[0].mCoin
            }

            val message =
                "${bean.mAmount}_${paidAmount}${APP.getString(R.string.icoins)}_${bean.mDisplayVoucher.toInt()}${
                    APP.getString(R.string.fee_vouchers)
                }"

            // Gears with a running countdown are tagged "time_limit"; all others are tagged
            // "normal".
            if (bean.mCountDown > 0) {
                EventTracker.trackEvent(
                    ShowBookBrowserDialogRechargeGearLimitEventModel(
                        pageType, message, i, bean.mID, "time_limit"
                    )
                )
            } else {
                EventTracker.trackEvent(
                    ShowBookBrowserDialogRechargeGearLimitEventModel(
                        pageType, message, i, bean.mID, "normal"
                    )
                )
            }

        }
    }

    /**
     * Uses the same page/actId rules as reportRechargeClick and is sent on first display (via the
     * view hook) and again after each pause.
     */
    private fun reportBulkBlock() {
        book?.let { book ->
            book.fee_info?.let { info ->
                var page = ""
                var actId = ""
                if (!TextUtils.isEmpty(mH5String)) {
                    try {
                        JSONObject(mH5String).also { json ->
                            page = json.optString("page")
                            try {
                                actId = json.optString("actId")
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    page = info.book_name
                }
                getReadpageBulkRechargeBlock(info.book_name, info.book_id, page, actId).let {
                    it.page_type = pageType
                    EventTracker.trackEvent(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        // Registers for EventPayResult; onDismiss is the matching unregister.
        EventHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Anchors the window to the bottom at full width with a 0.4 dim; this only applies when
        // the dialog already exists at this point.
        dialog?.window?.also {
            with(it) {
                decorView.setPadding(0, 0, 0, 0)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                attributes.gravity = Gravity.BOTTOM
                attributes.dimAmount = 0.4f
                setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
                setWindowAnimations(R.style.dialog_style)
            }
        }

        binding = RechargePriceInfoDialogViewBinding.inflate(inflater, container, false)
        binding.closeId.setOnClickListener { onCloseClicked(it) }
        bindCallbacks()
        // Without a fileName the price view cannot be configured, so the dialog closes right away.
        if (!hasFileName()) {
            dismiss()
        } else {
            // The string book id is parsed to an Int, and 0 is used when the fee info is missing.
            setupPriceView(book?.fee_info?.book_id?.toInt() ?: 0)
        }

        return binding.root
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        // A close is reported as a click with no charge item and pay way "none".
        reportRechargeClick(null, "none", "close")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventHelper.unregister(this)
        // Clears the recharge view's state as the dialog goes away.
        binding.rechargeView.clear()
    }

    /**
     * Forwards every payment result to the page, but closes the dialog only on success, so a
     * failure leaves it open for another try.
     */
    @Subscribe()
    fun onEventPayResult(event: EventPayResult) {
        handlePayResult(event)
        if (event.isSuccess()) {
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            reportBulkBlock()
            paused = false
        }
        // Runs on every resume, so a payment finished in another app is checked once control
        // returns.
        tracker.queryThirdPayResult()
    }

    companion object {
        const val TAG = "recharge_dialog"

        /**
         * The only path that assigns every field before the dialog is shown; pageType defaults to
         * "reading".
         */
        fun show(
            activity: FragmentActivity,
            feeInfoBean: FeeResultBean?,
            fileName: String,
            pageType: String = "reading",
            h5String: String,
            webView: AbsDownloadWebView?,
            actType: String,
            actId: Int,
        ) {

            val dialog = RechargeDialog()
            dialog.book = feeInfoBean
            dialog.activityBase = activity
            dialog.fileName = fileName
            dialog.pageType = pageType
            dialog.mH5String = h5String
            dialog.webView = webView
            dialog.actType = actType
            dialog.actId = actId
            dialog.show(activity.supportFragmentManager, TAG)

            // Traces that the panel was opened. A missing start chapter id becomes the string
            // "null" through Kotlin's nullable toString.
            traceReadEvent(
                "read_recharge_panel",
                feeInfoBean?.fee_info?.book_id,
                feeInfoBean?.fee_info?.start_chapter_id.toString()
            )
        }

    }

}
