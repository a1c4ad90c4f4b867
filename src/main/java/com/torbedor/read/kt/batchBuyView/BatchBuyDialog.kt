/*
 * Shows a bottom-anchored dialog for buying a run of book chapters in one order, and reports
 * analytics for it. showDialog checks its inputs, puts the book id, file name and start chapter
 * into the arguments, and sets the remaining fields directly on the instance. onCreate reads the
 * arguments back and registers for bus events. onCreateView sets up the window, copies state into
 * the embedded `reading` view, wires its callbacks and starts the fee request. Purchase clicks,
 * pay-result events and data errors then decide when the dialog closes, and onDismiss clears the
 * view and unregisters from the bus.
 */
package com.torbedor.read.kt.batchBuyView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import bq.EventTracker

import events.EventHelper

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderDialogViewBinding
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkChargeV2Content
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadpageBulkChargeV2Block
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent

import org.greenrobot.eventbus.Subscribe

class BatchBuyDialog : DialogFragment() {
    /**
     * Any stored value of zero or less reads back as 1, so a missing chapter argument (read as 0
     * by getInt) still starts from chapter 1.
     */
    var startChapterId: Int = 0
        get() = if (field <= 0) 1 else field

    var fileName: String = ""
    var bookId: String? = null
    /**
     * Compared with "newbookdetail" in reportEnterPage to choose which page-arrive key is
     * reported.
     */
    var pageType: String = "reading"
    lateinit var binding: BatchOrderDialogViewBinding
    /**
     * Reported in the purchase event only when positive; otherwise 0 is sent.
     */
    var clickChapterIndex = 0
    /**
     * Set by showDialog or by the fallback in onCreateView, and read by refreshBookShelf to decide
     * how the shelf is updated.
     */
    lateinit var activityBase: FragmentActivity

    companion object {
        const val KEY_BOOK_ID = "book_id"
        const val KEY_CHAPTER_ID = "chapter_id"
        const val KEY_BOOK_FILE = "book_file"

        fun showDialog(
                activity: FragmentActivity,
                bookId: String,
                startChapterId: Int,
                clickChapterIndex: Int = 0,
                fileName: String,
                pageType: String = "reading"
        ) {
            // Nothing is shown or traced when the book id or file name is blank, or when the
            // activity is finishing.
            if (bookId.isBlank() || fileName.isBlank() || activity.isFinishing) {
                return
            }
            val dialog = BatchBuyDialog()
            val arguments =
                    Bundle().apply {
                        putString(KEY_BOOK_ID, bookId)
                        putString(KEY_BOOK_FILE, fileName)
                        putInt(KEY_CHAPTER_ID, startChapterId)
                    }
            dialog.arguments = arguments
            // These three fields are not in the arguments bundle, so a fragment recreated by the
            // system gets their defaults, and activityBase goes through the fallback in
            // onCreateView.
            dialog.activityBase = activity
            dialog.pageType = pageType
            dialog.clickChapterIndex = clickChapterIndex
            dialog.show(activity.supportFragmentManager, "BatchBuyDialog")
            traceReadEvent("read_purchase_panel", bookId, startChapterId.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        // Registration here is paired with the unregister call in onDismiss.
        EventHelper.register(this)
        arguments?.let {
            // A missing book id becomes the string "0".
            bookId = it.getString(KEY_BOOK_ID) ?: "0"
            startChapterId = it.getInt(KEY_CHAPTER_ID)
            fileName = it.getString(KEY_BOOK_FILE) ?: ""
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Makes the window full width with wrapped height, pinned to the bottom with 40% dimming
        // behind it.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }
        val newBinding =
                BatchOrderDialogViewBinding.book(inflater, container, false).apply {
                    binding = this
                    read.setOnClickListener { dismiss() }
                }
        // Fall back to the hosting activity, then the current app activity
        if (!this::activityBase.isInitialized) {
            activityBase = activity ?: APP.getCurrActivity() as FragmentActivity
        }
        // All fields are copied onto the view before its observers are bound and its fee request
        // is started.
        newBinding.reading.apply {
            this.activityBase = this@BatchBuyDialog.activityBase
            this.startChapterId = this@BatchBuyDialog.startChapterId
            this.bookId = this@BatchBuyDialog.bookId ?: "0"
            this.fileName = this@BatchBuyDialog.fileName
            this.pageType = this@BatchBuyDialog.pageType
            // The event is reported only when purchaseState is false, and the shelf is refreshed
            // on every click. The dialog closes only when the fee is free or needs no recharge;
            // otherwise it stays open so that onEventPayResult can finish the purchase.
            btnActionClick = { feeInfoBean, batchBuyInfoBean, purchaseState ->
                if (!purchaseState) {
                    reportPurchaseEvent(feeInfoBean, batchBuyInfoBean)
                }
                refreshBookShelf()
                if (feeInfoBean.isFree || !feeInfoBean.isNeedRecharge) {
                    dismiss()
                }
            }
            // Codes 100011 and 100012 show a toast first. Every error code, including those two,
            // then fades the dialog out and dismisses it.
            dataError = {
                when (it) {
                    100011 -> APP.showToast(R.string.copyright_limit)
                    100012 -> APP.showToast(R.string.the_rest_chapters_are_not_enough)
                }
                fadeOutAndDismiss()
            }
            setPriceInfoBack(false)
            allowOneChapterShow = false
            bindObservers()
            requestFeeInfo()
        }
        val curBookName = FILE.getName(fileName)
        reportEnterPage(curBookName, this.bookId ?: "0")
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view is cleared before the bus registration is dropped.
        binding.reading.clear()
        EventHelper.unregister(this)
    }

    /** 订阅Bus事件 充值购买支付结果 */
    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        // Only a successful result starts applyRechargeAndBuy; a failed payment leaves the dialog
        // open.
        if (event.isSuccess()) {
            // 充值成功后, 调用购买接口
            binding.reading.applyRechargeAndBuy(true)
        }
    }

    /** 批量购买结果 */
    private fun reportPurchaseEvent(
            feeInfoBean: FeeResultBean?, batchBuyItem: BatchBuyItem?
    ) {
        feeInfoBean?.let {
            // couponOnlyMoney is the smaller of the voucher balance and realPrice, and
            // needCouponMoney is the amount still due, never below zero. With realPrice 120 and
            // vouchers 50 they are 50 and 70; with vouchers 200 they are 120 and 0. Missing
            // fee_info counts as a balance of 0.
            val couponOnlyMoney =
                    if ((it.fee_info?.vouchers_balance ?: 0) > it.realPrice) it.realPrice
                    else (it.fee_info?.vouchers_balance ?: 0)
            val needCouponMoney = maxOf(it.realPrice - (it.fee_info?.vouchers_balance ?: 0), 0)
            val pageEvent =
                    ClickReadpageBulkChargeV2Content.getEvent(
                        "${it.fee_info?.book_id}",
                        "${it.fee_info?.start_chapter_id}",
                        it.fee_info?.start_chapter_name,
                        "${it.realPrice}",
                        it.couponName,
                        "${it.fee_info?.coin_balance}",
                        "${it.fee_info?.vouchers_balance}",
                        "$needCouponMoney",
                        "$couponOnlyMoney",
                        "${batchBuyItem?.chapterCount}",
                        if(clickChapterIndex>0) clickChapterIndex else 0,
                            it.isNeedRecharge,
                        binding.reading.isAutoBuyChecked()
                    )
            pageEvent.page_type = pageType

            EventTracker.trackEvent(pageEvent)
        }
    }

    /** 上报进入付费对话框页面埋点 */
    private fun reportEnterPage(bookName: String?, bookId: String) {
        val ext = FILE.getExt(bookName)
        // Cuts at the last occurrence of the extension and drops the one character before it, so a
        // name ending ".txt" with ext "txt" keeps only the part before the dot.
        val name = if (!bookName.isNullOrBlank()) bookName.substring(0, bookName.lastIndexOf(ext) - 1) else bookName
        val enterBulkChargePage = GetReadpageBulkChargeV2Block(name ?: "", bookId)
        enterBulkChargePage.page_type = pageType
        // The book-detail key is used only for the "newbookdetail" page type; every other page
        // type gets the read-page key.
        enterBulkChargePage.page_arrive_key = if ("newbookdetail" == enterBulkChargePage.page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        EventTracker.trackEvent(enterBulkChargePage)
    }

    /** 书架添加书籍 */
    private fun refreshBookShelf() {
        // Inside the TXT reader activity the shelf is updated through that activity. Elsewhere the
        // database record is changed only when it exists and its mAddToShelf is 1.
        if (activityBase is Activity_BookBrowser_TXT) {
            (activityBase as Activity_BookBrowser_TXT).updateAddToShelf(true)
        } else {
            // The string book id is turned into an int with Util.parseInt for the lookup.
            var bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId))
            if (bookItem != null && bookItem.mAddToShelf == 1) {
                bookItem.mAddToShelf = 0
                DBAdapter.getInstance().updateBookAddShelf(bookItem)
            }
        }
    }

    fun fadeOutAndDismiss() {
        // Fades the root from fully opaque to transparent over 800 ms. Only a finished animation
        // dismisses the dialog; a cancelled one leaves it showing.
        ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f).setDuration(800).let {
            it.addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            this@BatchBuyDialog.dismiss()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    }
            )
            it.start()
        }
    }
}
